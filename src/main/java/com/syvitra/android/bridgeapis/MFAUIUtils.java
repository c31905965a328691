package com.syvitra.android.bridgeapis;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.DatePicker;

import com.syvitra.DialogHelper;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The progress overlay and the date picker of the web bridge. Replies go through the handler as a
 * Bundle {data, callbackid, methodType}.
 */
public class MFAUIUtils {

    public static SelectDateFragment dateFragment;

    public String callbackId;
    public Handler handler;
    /** Date shown first, in milliseconds; -1 shows today. */
    public long selectedDate = -1L;

    /**
     * json: {method: 'spinnerAction', msg, action: 'show' | 'hide'}.
     */
    public static void toggleOverlay(Context context, String json, String callbackId, Handler handler) {
        try {
            JSONObject request = new JSONObject(json);
            if ("show".equals(request.optString("action"))) {
                DialogHelper.showProgressDialog(context, request.optString("msg"));
            } else {
                DialogHelper.dismissDialog();
            }
            reply(handler, callbackId, "success", "");
        } catch (JSONException e) {
            reply(handler, callbackId, "failure", e.getMessage());
        }
    }

    static void reply(Handler handler, String callbackId, String methodType, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putString("callbackid", callbackId);
        bundle.putString("methodType", methodType);
        Message message = Message.obtain();
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Replies with the picked date in milliseconds, or a failure when the picker is cancelled. The
     * fragment is retained, so a rotation keeps the picker and its request.
     */
    public static class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        /** The request this picker answers. */
        public MFAUIUtils request;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            setRetainInstance(true);
            Calendar calendar = Calendar.getInstance();
            if (request.selectedDate != -1L) {
                calendar.setTimeInMillis(request.selectedDate);
            }
            return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public void onDestroyView() {
            // A rotation only hides the retained picker's dialog; its dismiss message would remove
            // the picker once the new activity has started.
            if (getDialog() != null) {
                getDialog().setDismissMessage(null);
            }
            super.onDestroyView();
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            reply(request.handler, request.callbackId, "success", String.valueOf(calendar.getTimeInMillis()));
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            reply(request.handler, request.callbackId, "failure", "");
        }
    }
}
