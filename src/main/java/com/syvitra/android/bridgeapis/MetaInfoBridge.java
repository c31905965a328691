/*
 * Serves the web controller with meta-info file contents and OAuth-signed URLs, replying through a
 * Handler Message whose bundle carries data, callbackid and methodType. handleMetaInfoRequest and
 * loadMetaInfo both go through readMetaInfoFile, which confines the path to webpkg/meta-info. It
 * reads the file from the app's files directory when present there and from the assets otherwise.
 * sendOAuthRequest signs a URL with the shared consumer and returns it without making a request,
 * after normalizeSignedUrl re-encodes the signature. enableAndReply and disableAndReply toggle
 * UpgradeConfig.skipVerification.
 */
package com.syvitra.android.bridgeapis;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.syvitra.MFAErrorCode;
import com.syvitra.UpgradeConfig;
import com.syvitra.exception.MfaException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.StringTokenizer;

import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.http.HttpParameters;
import oauth.signpost.signature.QueryStringSigningStrategy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the metaInfoBridge API interface.
 * <p>
 * MetaInfoBridge exposes loadMetaInfo, handleMetaInfoRequest, sendOAuthRequest,
 * enableAndReply, disableAndReply and noOp.
 * </p>
 */
public final class MetaInfoBridge extends OAuthBridgeBase
{

    /**
     * Holds the last content that handleMetaInfoRequest read for manifest.config, and stays null
     * until such a request.
     */
    public static String 		manifestContent  		= null;

    /**
     * Main function to load defaults meta information which is needed early in the call sequence before
     * the controller becomes fully active.
     * @param context The application context.
     * @param path The path of the filename
     * @param filename The name of the file to load
     * @return the loaded contents as string
     * @throws IOException in case of errors
     */
    public static String loadMetaInfo(Context context, String path, String filename) throws IOException
    {
        // Uses the same lookup as handleMetaInfoRequest but returns the text directly instead of
        // posting it, and it leaves manifestContent unchanged.
        return readMetaInfoFile(context, path, filename);
    }

    private static String normalizeSignedUrl(String signedUrl) throws UnsupportedEncodingException {
        if (signedUrl == null) {
			// A null URL gives an empty string.
			return "";
		}
        StringBuilder buff = new StringBuilder();
        String sub01;
        StringTokenizer arguments = new StringTokenizer(signedUrl, "&");
        while(arguments.hasMoreElements())
        {
                sub01 = (String) arguments.nextElement();
                if(sub01.contains("oauth_signature") && !sub01.contains("method"))
                {
                        StringTokenizer params = new StringTokenizer(sub01,"?");
                        while(params.hasMoreElements())
                        {
                                String sub02 = (String) params.nextElement();
                                if(sub02.contains("http"))
                                {
                                    buff.append(sub02+"?");
                                }
                                else if(sub02.contains("oauth_signature"))
                                {
                                    String val = sub02.substring(sub02.indexOf("=")+1,sub02.length());
                                    String encdval = URLEncoder.encode(val,"UTF-8");
                                    buff.append("oauth_signature="+encdval+"&");
                                }
                        }
                }
                else
                {
                    buff.append(sub01+"&");
                }
        }

        String temp = buff.toString();
        // Drops the '&' appended after the last piece.
        String signedUrl2 = temp.substring(0, temp.length()-1) ;

        return signedUrl2;
    }
    /**
     * Copies every key of the JSON object into the signing parameters; passing true asks
     * HttpParameters to percent-encode each entry. getString turns numbers and booleans into text,
     * so 5 is added as "5".
     */
    private static HttpParameters addJsonParams(JSONObject obj, HttpParameters requestParams) throws JSONException {
        Iterator<?> keys = obj.keys();

        while( keys.hasNext() ){
            String key = (String)keys.next();
            String value = obj.getString(key);

            if(value != null){
                requestParams.put(key, value, true);
            }
        }

        return requestParams;
    }
    /**
     * Main function to handle meta info data.
     * @param context The application context.
     * @param jsonString The incoming JSON bridgeApi request string received from the controller.
     * @param callid The callback ID that needs to be echoed back to the controller.
     * @param handler The Message handler from the activity.
     * @throws MfaException
     * @throws IOException
     */
    public static void handleMetaInfoRequest(Context context, String jsonString, String callid, Handler handler) throws MfaException, IOException
    {
        String 	filename	= "";
        String	path		= "";

        try
        {
            JSONObject obj;
            obj = new JSONObject(jsonString);
            // A missing path or name keeps the empty default, which readMetaInfoFile reads as no
            // sub folder or no file.
            if(obj.has("path"))
            {
                path = obj.getString("path");
            }
            if(obj.has("name"))
            {
                filename = obj.getString("name");
            }
        }
        catch (JSONException jex) {
            // Malformed JSON is reported as MFA_INVALID_CONFIG rather than as JSONException.
            throw new MfaException(MFAErrorCode.MFA_INVALID_CONFIG.getErrorCode(), jex.getMessage());
        }

        String content = readMetaInfoFile(context, path, filename);

        // Only a request for manifest.config updates the cached manifestContent.
        if(filename != null && filename.equals("manifest.config")) {
			manifestContent = content;
		}
        // invoke the JS Callback
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        bundle.putString("callbackid", callid);
        bundle.putString("methodType", "success");

        Message msg = Message.obtain();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Main function to enable skipping of signature verification.
     * @param callid The callback ID that needs to be echoed back to the controller.
     * @param handler The Message handler from the activity.
     */
    public static void enableAndReply(String callid, Handler handler)
    {
        // The flag is static on UpgradeConfig, so it stays set for later calls until
        // disableAndReply clears it; the reply carries an empty data string.
        UpgradeConfig.skipVerification = true;
        // invoke the JS Callback
        Bundle bundle = new Bundle();
        bundle.putString("data", "");
        bundle.putString("callbackid", callid);
        bundle.putString("methodType", "success");

        Message msg = Message.obtain();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * No-op.
     */
    public static void noOp()
    {
    }

    /**
     * Main function to disable skipping of signature verification.
     * @param callid The callback ID that needs to be echoed back to the controller.
     * @param handler The Message handler from the activity.
     */
    public static void disableAndReply(String callid, Handler handler)
    {
        // Clears the flag set by enableAndReply and sends the same empty success reply.
        UpgradeConfig.skipVerification = false;
        // invoke the JS Callback
        Bundle bundle = new Bundle();
        bundle.putString("data", "");
        bundle.putString("callbackid", callid);
        bundle.putString("methodType", "success");

        Message msg = Message.obtain();
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Main function to handle OAuth request data.
     * @param jsonString The incoming JSON bridgeApi request string received from the controller.
     * @param callid The callback ID that needs to be echoed back to the controller.
     * @param handler The Message handler from the activity.
     * @throws OAuthMessageSignerException
     * @throws OAuthExpectationFailedException
     * @throws OAuthCommunicationException
     * @throws JSONException
     * @throws UnsupportedEncodingException
     */
    public static void sendOAuthRequest(String jsonString, String callid, Handler handler) throws UnsupportedEncodingException, OAuthCommunicationException, OAuthExpectationFailedException, OAuthMessageSignerException, JSONException
    {
        String 		url=null;
        String 		reqMethod=null;
        JSONObject	reqParams=null;

        JSONObject obj = new JSONObject(jsonString);
        // url and type are both required, and getString throws JSONException when either is
        // missing.
        url	 = obj.getString("url");
        reqMethod = obj.getString("type");
        if(obj.has("reqParams"))
        {
            reqParams = obj.getJSONObject("reqParams");
        }

        // if the bridge is called with tokens, then we will set the signpost tokens.
        if (obj.has("access_token") && obj.has("token_secret")) {
            String access_token = obj.getString("access_token");
            String token_secret = obj.getString("token_secret");

            // Tokens are replaced only when both keys are present; otherwise the consumer keeps
            // the tokens it already holds.
            consumer.setTokenWithSecret(access_token, token_secret);
        }

        // store and invalidate any existing elements if applicable
        String token = null, tokenSecret = null;
        if (obj.has("ignoreToken")) {
            // With ignoreToken "true", the current tokens are saved and cleared so the URL is
            // signed without them, and they are put back after the reply is posted.
            if (obj.getString("ignoreToken") != null && obj.getString("ignoreToken").equals("true")) {
                // store the existing tokens
                token = consumer.getToken();
                tokenSecret = consumer.getTokenSecret();

                // ignore them
                consumer.setTokenWithSecret(null, null);
            }
        }
        String resultant = null;

        SignedRequest sr = new SignedRequest(url, reqMethod);
        if(reqParams!=null)
        {
            HttpParameters requestParameters = new HttpParameters();
            // reqParams become additional signing parameters, so the signature covers them.
            requestParameters = addJsonParams(reqParams, requestParameters);
            consumer.setAdditionalParameters(requestParameters);
            //Sign always with QueryStringSigningStrategy
            consumer.setSigningStrategy(new QueryStringSigningStrategy());
            consumer.sign(sr);
            resultant = sr.getRequestUrl();
        }
        else
        {
            //Sign always with QueryStringSigningStrategy
            consumer.setSigningStrategy(new QueryStringSigningStrategy());
            consumer.sign(sr);
            resultant = sr.getRequestUrl();
        }
        // Clearing the additional parameters keeps this request's reqParams out of the next
        // signature made with the shared consumer.
        consumer.setAdditionalParameters(null);
        // The signature value is re-encoded by normalizeSignedUrl before the URL is sent back to
        // the controller.
        resultant = normalizeSignedUrl(resultant);
        // invoke the JS Callback
        Bundle bundle = new Bundle();
        bundle.putString("data", resultant);
        bundle.putString("callbackid", callid);
        bundle.putString("methodType", "success");

        Message msg = Message.obtain();
        msg.setData(bundle);
        handler.sendMessage(msg);

        // Restores the tokens saved when ignoreToken was "true".
        if (token != null && tokenSecret != null) {
            consumer.setTokenWithSecret(token, tokenSecret);
        }
    }

    /**
     * Main function to read meta information file from the files directory, falling back to the assets.
     * @param context The application context.
     * @param path The sub folder of the Meta information file.
     * @param filename The name of the Meta information file to read.
     * @return the content of the Meta information file.
     * @throws IOException If we encounter an IO error while trying to read the meta information file.
     */
    private static String readMetaInfoFile(Context context, String path, String filename) throws IOException
    {
        String filePathName = "";
        StringBuffer strContent = new StringBuffer();
        InputStream is = null;

        // A path and a name give webpkg/meta-info/path/name, and a name alone gives
        // webpkg/meta-info/name.
        if(!path.equals("") && !filename.equals(""))
        {
            filePathName = context.getFilesDir().getPath().toString() + "/" + "webpkg/meta-info/" + path + "/" + filename;
        }
        else if(!filename.equals("") && path.equals(""))
        {
            filePathName = context.getFilesDir().getPath().toString() + "/" + "webpkg/meta-info/" + filename;
        }

        File file	=	new File(filePathName);
        File metaInfoDir = new File(context.getFilesDir(), "webpkg/meta-info");
        // Canonical paths resolve ".." and symbolic links, so a name such as "../../x" that leaves
        // webpkg/meta-info is rejected with FileNotFoundException before anything is opened.
        if(!isInsideFolder(metaInfoDir, file))
        {
            throw new FileNotFoundException(filePathName);
        }
        // A file in the files directory takes precedence over the copy bundled in the assets.
        if(file.exists())
        {
            FileInputStream	fIs	  				= new FileInputStream(file);
            BufferedReader	bReader				= new BufferedReader( new InputStreamReader(fIs));

            String strLine = null;
            while ((strLine = bReader.readLine()) != null) {
                // readLine drops line breaks, so the returned text is the lines joined together.
                strContent.append(strLine);
            }
            bReader.close();
        }
        else
        {
            if(!path.equals("") && !filename.equals(""))
            {
                // The same relative path is now resolved against the assets, and AssetManager.open
                // throws FileNotFoundException when the asset is missing as well.
                filePathName = "webpkg/meta-info/" + path + "/" + filename;
            }
            else if(!filename.equals("") && path.equals(""))
            {
                filePathName = "webpkg/meta-info/" + filename;
            }
            is = context.getResources().getAssets().open(filePathName);
            BufferedReader bReader = new BufferedReader(new InputStreamReader(is));
            String strLine = null;
            while ((strLine = bReader.readLine()) != null) {
                strContent.append(strLine);
            }
            bReader.close();
        }

        return strContent.toString();
    }

    private static boolean isInsideFolder(File baseDir, File file) throws IOException
    {
        // The trailing separator stops a sibling folder such as meta-info2 from passing the prefix
        // test, and the folder itself does not count as inside.
        String basePath = baseDir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }
}
