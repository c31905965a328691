/*
 * Gathers app metadata helpers and a heuristic root check that runs shell commands and inspects
 * their output. isDeviceRooted delegates to RootedDeviceUtils, which pairs each DeviceCommand with
 * an optional set of MatchingCondition objects by array position and stops at the first positive
 * command. A command without conditions is positive when its executable starts; one with
 * conditions is positive when some output line satisfies all of them. When no command is positive,
 * the Settings archive is scanned for a Cyanogenmod superuser activity.
 */
package com.lorvolor.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    public static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo pInfos = context.getPackageManager().getPackageInfo(
                context.getPackageName(), PackageManager.GET_META_DATA);
        // Joins name and code with a dot, for example versionName "2.1" and versionCode 15 give
        // "2.1.15".
        return String.format("%s.%d", pInfos.versionName, pInfos.versionCode);
    }

    public static String getApplictionLabel(Context context) throws Resources.NotFoundException {
        ApplicationInfo appInfo = context.getApplicationInfo();
        // An app without a label resource has labelRes 0 and gets null instead of a lookup.
        return (appInfo.labelRes!=0?context.getResources().getString(appInfo.labelRes):null);

    }

    // Checks if your app is in background
    public static boolean isAppInBackground(Context context) {
        // Stays false when no process carries the package name or its importance is anything other
        // than IMPORTANCE_BACKGROUND, so service and visible states count as foreground here.
        boolean isInBackground = false;

        //Get the ActivityManager
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        //Get the package name of the current app
        String myPackageName=context.getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appInfo=activityManager.getRunningAppProcesses();
        for(ActivityManager.RunningAppProcessInfo runningAppProcessInfo:appInfo) {
            // Only a process named exactly like the package is tested; processes with other names,
            // such as ones with a suffix, are skipped.
            if(runningAppProcessInfo.processName.equals(myPackageName)){
                //this process is my process and if it's
                //importance is 400 we know, we are in background
                if(runningAppProcessInfo.importance==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    isInBackground=true;
                    break;
                }
            }
        }
        return isInBackground;
    }

    /**
     * @return true if the Device where the App is running on is rooted.
     */
    public static boolean isDeviceRooted(Context context) {
        return RootedDeviceUtils.isDeviceRooted(context);
    }

    /**
     * A condition matched against a line of command output
     *
     */
    private static class MatchingCondition {
        private static final String DEFAULT_SPLITTER = "\\s+";
        private static final String TAG = "com.lorvolor.android.common.util.Condition";
        /**
         * -1 means no index was given and every token of the line is tested.
         */
        private static final int DEFAULT_INDEX = -1;

        private String[] matchingString;
        private String splittingExpression;
        private int matchingIndex;

        public MatchingCondition(String[] matchingString, String splittingExpression, String matchingIndex) {
            this.matchingString = matchingString;
            this.matchingIndex = DEFAULT_INDEX;
            this.splittingExpression = DEFAULT_SPLITTER;

            if (splittingExpression != null) this.splittingExpression = splittingExpression;
            // The index is 1-based; a non-numeric string throws NumberFormatException from the
            // constructor.
            if (matchingIndex != null) this.matchingIndex = Integer.parseInt(matchingIndex);

        }

        public boolean execute(String text) {

            boolean result;

            // Each entry of matchingString is a regular expression searched with find, so it can
            // match anywhere inside a token; the condition is true as soon as any expression
            // matches any tested token.
            String[] splitted = text.split(splittingExpression);

            try {
                for (String match : matchingString) {

                    result = false;

                    if (matchingIndex == DEFAULT_INDEX) {
                        for (String str : splitted) {

                            Pattern p = Pattern.compile(match);

                            Matcher m = p.matcher(str);
                            result |= m.find();

                            if (result) {
                                Log.d(TAG, "Found " + match);
                                return true;
                            }
                        }

                    } else {
                        Pattern p = Pattern.compile(match);
                        // With index 1 the first token, splitted[0], is tested; an index of 0 or
                        // beyond the token count throws inside the try, which ends the loop over
                        // expressions and yields false.
                        Matcher m = p.matcher(splitted[matchingIndex - 1]);
                        result = m.find();

                        if (result) {
                            Log.d(TAG, "Found at index " + match);
                            return true;
                        }

                    }

                }
            } catch (Exception ex) {
                // ignore
            }

            return false;

        }
    }

    /**
     * A class to execute a specific command
     *
     */
    private static class DeviceCommand {
        private String command;
        private List<MatchingCondition> conditionList;

        private static final String TAG = "com.lorvolor.android.common.util.Command";

        DeviceCommand(String cmd) {
            this.command = cmd;
        }

        DeviceCommand(String cmd, List<MatchingCondition> condList) {
            this.command = cmd;
            this.conditionList = condList;
        }

        /**
         * The list passed here replaces any list given to the constructor. With null the command
         * is only launched; otherwise it runs through the shell and its output is checked line by
         * line.
         */
        public boolean execute(List<MatchingCondition> condList) {
            this.conditionList = condList;

            boolean result = false;
            /*---------------------------------------------------------------------------------------------*
            * 1. Run the command without any conditions if no conditions specified,
            * 2. or run the command having a condition,
            * 3. or run the command having multiple conditions
            *----------------------------------------------------------------------------------------------*/
            // 1. If no conditions specified
            try {
                if (command != null) {
                    if (condList == null) {
                        // exec throws when the executable cannot be found, so reaching the next
                        // line means the path exists; the process output is not read.
                        Runtime.getRuntime().exec(command);
                        Log.d(TAG, "found: " + command);
                        result = true; // exception occurs if path doesn't exist
                    } else {
                        // 2. or run the command having a condition, 
                        // 3. or run the command having multiple conditions
                        BufferedReader br = new BufferedReader(
                                new InputStreamReader(Runtime.getRuntime().exec(new String[]{"/system/bin/sh",
                                        "-c", command}).getInputStream()));

                        if (br != null) {
                            try {
                                List<String> output = new ArrayList<String>();
                                String line;

                                // All output is collected before matching, so the call blocks
                                // until the command closes its output stream.
                                while ((line = br.readLine()) != null) {
                                    output.add(line);
                                }

                                br.close();

                                // check for each line
                                for (String out : output) {
                                    boolean _r = true;
                                    // every condition has to match the line
                                    for (MatchingCondition cond : conditionList) {
                                        // A line counts only when every condition matches it, and
                                        // the command is positive when any one line does; an empty
                                        // condition list makes the first output line positive.
                                        _r = _r && cond.execute(out);
                                        if (!_r) break;
                                    }

                                    if (_r) {
                                        result = true;
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                // ignore
                            }
                        }

                    }
                }
            } catch (Exception ex) {
                // ignore
            }

            // Any failure to start or read the command leaves false.
            return result;
        }
    }


    /**
     * a static class for detection of rooted devices
     *
     */
    public static class RootedDeviceUtils {
        private static final String TAG = "com.lorvolor.android.common.util.RootedDeviceUtils";
        private static final String SETTINGS_APK = "/system/app/Settings.apk";
        private static final String CYANOGENMOD_SUPERUSER = "cyanogenmod.superuser";

        public static boolean isDeviceRooted(Context context) {

            // cmds and conds are parallel arrays of twelve entries: conds[i] holds the conditions
            // for cmds[i], and null means the command only has to start. A command added to one
            // array needs an entry at the same position in the other. The package condition uses
            // index "1", testing the first whitespace token of each package list line.
            boolean result = false;

            // Define command
            DeviceCommand[] cmds = {new DeviceCommand("find /system/app/Superuser.apk"), // Super User APK
                    new DeviceCommand("busybox df"), // BusyBox
                    new DeviceCommand("/sbin/su"), new DeviceCommand("/system/bin/su"), new DeviceCommand("/system/xbin/su"),
                    new DeviceCommand("/system/su"), new DeviceCommand("/system/bin/.ext/.su"), new DeviceCommand("/system/usr/we-need-root/su-backup"),
                    new DeviceCommand("/system/xbin/mu"),

                    // ***************** CONDITIONAL COMMANDS *****************
                    new DeviceCommand("id"),
                    new DeviceCommand("cat /system/build.prop | grep ro.build.tags"),
                    new DeviceCommand("pm list packages")};

            // Define command's conditions
            MatchingCondition[][] conds = {
                    // Super User APK
                    {new MatchingCondition(new String[]{"Superuser\\.apk"}, null, null)},
                    // Usual commands
                    null, null, null, null, null, null, null, null,

                    // Conditional commands
                    {new MatchingCondition(new String[]{"uid=0(root)"}, null, null)},
                    {new MatchingCondition(new String[]{"test-keys"}, null, null)},

                    {new MatchingCondition(new String[]{"eu.chainfire.supersu",
                            "com.thirdparty.superuser",
                            "com.koushikdutta.superuser",
                            "com.zachspong.temprootremovejb",
                            "com.ramdroid.appquarantine",
                            "com.noshufou.android.su"}, null, "1")}
            };

            // run commands
            int i = 0;
            // Commands run in array order and the loop stops at the first positive one, so later
            // commands are not executed once a match is found.
            for (DeviceCommand cmd : cmds) {
                List<MatchingCondition> clist = null;
                if (conds[i] != null)
                    clist = Arrays.asList(conds[i]);

                if (cmd.execute(clist)) {
                    Log.d(TAG, "Device is Rooted");
                    result = true;
                    break;
                }

                i++;
            }

            // Check for the cyanogenmod superuser in the settings app
            if (!result) {
                // The archive check runs only when no command was positive.
                if (isCyanogenmodSuperuserExist(context)) {
                    result = true;
                    Log.d(TAG, "Device is Rooted");
                } else {
                    Log.d(TAG, "Device is Not Rooted");
                }
            }

            return result;
        }

        /**
         * Parses the system Settings archive at a fixed path and returns true when any declared
         * activity's class name contains CYANOGENMOD_SUPERUSER; a null context, an unreadable
         * archive or one without activities gives false.
         */
        private static boolean isCyanogenmodSuperuserExist(Context context) {
            boolean result = false;
            if (context != null) {
                PackageInfo settingsApk = context.getPackageManager()
                        .getPackageArchiveInfo(SETTINGS_APK,
                                PackageManager.GET_ACTIVITIES);

                if (settingsApk != null) {
                    ActivityInfo[] activities = settingsApk.activities;
                    if (activities != null) {
                        // The loop keeps scanning after a match, but result stays true once set.
                        for (ActivityInfo ai : activities) {
                            if (ai.name.contains(CYANOGENMOD_SUPERUSER)) {
                                Log.d(TAG, CYANOGENMOD_SUPERUSER + " found");
                                result = true;
                            }
                        }
                    }
                }
            }
            return result;
        }
    }

}
