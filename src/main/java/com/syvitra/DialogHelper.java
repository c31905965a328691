/*
 * Shows two kinds of dialog from static state. The first is a single progress dialog with a
 * spinner and a bold caption on a rounded light-gray background drawn by BorderedShapeDrawable.
 * The second is a yes/no alert whose answer is posted as a Message to the caller's Handler.
 * showProgressDialog builds a dialog only when none is held and dismissDialog clears it, so the
 * two calls must alternate for a new message to appear. The yes/no path keeps its callback id and
 * Handler in static fields that one shared click listener reads.
 */
package com.syvitra;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class DialogHelper {

    /**
     * Non-null while a progress dialog is held. Both the show and dismiss methods reset it to null
     * when an exception occurs.
     */
    private static Dialog progressDialog;
    private static int cornerRadius = 20;
    /**
     * Eight radii, an x and y pair for each corner, all 20 pixels. There is no inner rectangle, so
     * the shape is solid.
     */
    private static RoundRectShape cornerShape = new RoundRectShape(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,}, null, null);
    private static ShapeDrawable backgroundDrawable = new BorderedShapeDrawable(cornerShape, cornerRadius);
    /**
     * Set by showYesNoDialog and read on a button click. A second call before the first dialog is
     * answered overwrites both fields, so a click in the first dialog reports the newer id to the
     * newer handler.
     */
    private static Handler callbackHandler;
    private static String callbackId;
    private static DialogInterface.OnClickListener buttonListener = new DialogInterface.OnClickListener() {
        @Override
        public final void onClick(final DialogInterface di, final int i) {
            // The bundle carries callbackid, a methodType that is always success, and data of yes
            // or no. A button index other than positive or negative leaves data unset.
            final Bundle returnVal = new Bundle();
            returnVal.putString("callbackid", callbackId);
            returnVal.putString("methodType", "success");

            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    returnVal.putString("data", "yes");
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    returnVal.putString("data", "no");
                    break;
            }

            final Message msg = Message.obtain();
            msg.setData(returnVal);
            callbackHandler.sendMessage(msg);
        }
    };

    public static void dismissDialog() {
        try {
            // The field is cleared only when the dialog was showing. A held dialog that is not
            // showing therefore stays held and keeps showProgressDialog from building a new one.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            progressDialog = null;
        }
    }

    public static final void showProgressDialog(final Context context, final String mesage) {
        try {
            // When a dialog is already held this does nothing, so the new message is not shown.
            if (progressDialog == null) {
                progressDialog = new Dialog(context);
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                final LinearLayout layout;
                layout = new LinearLayout(context);
                if (Build.VERSION.SDK_INT < 16) {
                    layout.setBackgroundDrawable(backgroundDrawable);
                } else {
                    layout.setBackground(backgroundDrawable);
                }
                layout.setPadding(20, 20, 20, 20);

                final ProgressBar pBar = new ProgressBar(context);

                final TextView tvProgress = new TextView(context);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
                params.setMargins(10, 0, 0, 0);
                tvProgress.setGravity(Gravity.CENTER_VERTICAL);
                tvProgress.setLayoutParams(params);
                tvProgress.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                // Scales 18 down by the screen density factor.
                final float sp = 18 / (context.getResources().getDisplayMetrics().densityDpi / 160f);
                tvProgress.setTextColor(Color.parseColor("#35393C"));
                tvProgress.setTextSize(sp);
                tvProgress.setText(mesage);
                layout.addView(pBar, 0);
                layout.addView(tvProgress, 1);
                progressDialog.setContentView(layout);
                progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                progressDialog.show();
            }
        } catch (final Exception e) {
            progressDialog = null;
        }
    }

    public static void showYesNoDialog(final String text, final String positiveButtonText, final String negativeButtonText, final Context context, final String callbackid, final Handler handler) {
        callbackId = callbackid;
        callbackHandler = handler;
        new AlertDialog.Builder(context).setMessage(text).setPositiveButton(positiveButtonText, buttonListener).setNegativeButton(negativeButtonText, buttonListener).show();
    }

    static final class BorderedShapeDrawable extends ShapeDrawable {
        private final Paint fillPaint;
        private final Paint strokePaint;

        /**
         * Both paints start as copies of the drawable's own paint and are light gray. The stroke
         * width is the value passed in, which is the 20-pixel corner radius here.
         */
        public BorderedShapeDrawable(final Shape shape, final int stroke) {
            super(shape);
            fillPaint = new Paint(getPaint());
            fillPaint.setColor(Color.LTGRAY);
            strokePaint = new Paint(fillPaint);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(stroke);
            strokePaint.setColor(Color.LTGRAY);
        }

        @Override
        protected final void onDraw(final Shape shape, final Canvas canvas, final Paint paint) {
            // Resizes the shape to the clip bounds and fills it. The matrix then maps the canvas
            // into a rectangle inset 100 pixels on every side, so the stroke is drawn inside the
            // fill and scaled with it.
            shape.resize(canvas.getClipBounds().right, canvas.getClipBounds().bottom);
            shape.draw(canvas, fillPaint);
            final Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, canvas.getClipBounds().right, canvas.getClipBounds().bottom), new RectF(100, 100, canvas.getClipBounds().right - 100, canvas.getClipBounds().bottom - 100), Matrix.ScaleToFit.FILL);
            canvas.concat(m);
            shape.draw(canvas, strokePaint);
        }
    }
}
