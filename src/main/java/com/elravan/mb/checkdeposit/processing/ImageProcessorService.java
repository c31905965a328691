/*
 * Bound service that takes image processing requests through a Messenger, runs an
 * ImageProcessingTask for each, and replies to the request's replyTo Messenger. On the first
 * message the handler fills the static tmpdir (the app's files directory) and thumbnailWidth (half
 * the display width), which later requests reuse. ImageProcessingCallback writes both result
 * images to new EncryptedTempFile objects and sends them in one reply. A failure reported to the
 * callback, or a failure creating the files, instead produces a reply holding only an error
 * message.
 */
package com.elravan.mb.checkdeposit.processing;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.elravan.mb.checkdeposit.util.EncryptedTempData;
import com.elravan.mb.checkdeposit.util.EncryptedTempFile;

import java.io.File;
import java.io.IOException;

public class ImageProcessorService extends Service {
    public static final String LOG_TAG = ImageProcessorService.class.getSimpleName();
    /**
     * These key names match the literals the client reads, "processedImageFile" and
     * "thumbnailImageFile", so changing one side breaks the other.
     */
    public static final String RESULT_PROCESSED_IMAGE_NAME = "processedImageFile";
    public static final String RESULT_THUMBNAIL_IMAGE_NAME = "thumbnailImageFile";
    public static final String RESULT_ERROR_MESSAGE = "errorMessage";
    public static final String PARAM_IMAGE_FILE = "imageFile";
    public static final String PARAM_WIDTH = "width";
    public static final String PARAM_COMPRESSION = "compression";
    public static final String PARAM_COLOR = "color";

    private static File tmpdir = null;
    private static Integer thumbnailWidth;
    private Messenger messenger;

    public ImageProcessorService() {
        super();
        // The Handler takes the looper of the thread constructing the service, so handleMessage
        // runs there while the image work itself runs on the task executor.
        messenger = new Messenger(new ImageProcessorHandler());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    /**
     * Logs the message, with the stack trace when t is present, and replies with a bundle holding
     * only RESULT_ERROR_MESSAGE; a failed send is rethrown as a RuntimeException on the calling
     * thread.
     */
    private static void error(Messenger client, String msg, Throwable t) {
        if (t != null) {
            Log.e(LOG_TAG, msg, t);
        } else {
            Log.e(LOG_TAG, msg);
        }

        Message responseMessage = Message.obtain(null, 0, 0, 0, null);
        Bundle data = new Bundle();
        data.putString(RESULT_ERROR_MESSAGE, msg);
        responseMessage.setData(data);
        try {
            client.send(responseMessage);
            Log.d(LOG_TAG, "sent error message to client");
        } catch (RemoteException e) {
            throw new RuntimeException("Error sending processed image to application process", e);
        }
    }

    /**
     * Its methods run on the ImageProcessingTask executor thread, and the messenger it holds is
     * the client's replyTo, not the service's own.
     */
    public class ImageProcessingCallback implements ImageProcessingTask.Callback {
        private Messenger messenger;

        private ImageProcessingCallback(Messenger messenger) {
            this.messenger = messenger;
        }

        @Override
        public void call(byte[] processedImage, byte[] thumbnailImage) {
            Bundle responseBundle = new Bundle();
            try {
                responseBundle.putSerializable(RESULT_PROCESSED_IMAGE_NAME,
                        EncryptedTempFile.create(tmpdir, processedImage));
                responseBundle.putSerializable(RESULT_THUMBNAIL_IMAGE_NAME,
                        EncryptedTempFile.create(tmpdir, thumbnailImage));
            } catch (IOException e) {
                // If either file cannot be created, the client gets an error reply instead of the
                // image files.
                error(messenger, "Error returning image files", e);
                return;
            }

            Message responseMsg = Message.obtain(null, 0, 0, 0, null);
            responseMsg.setData(responseBundle);

            try {
                messenger.send(responseMsg);
                Log.d(LOG_TAG, "sent successful response to client");
            } catch (RemoteException e) {
                throw new RuntimeException("Error sending processed image to application process", e);
            }
        }

        @Override
        public void call(Throwable t) {
            error(messenger, "Error processing images", t);
        }
    }

    private class ImageProcessorHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Log.d(LOG_TAG, "inside handleMessage");

            if (tmpdir == null) {
                tmpdir = ImageProcessorService.this.getFilesDir();
            }

            if (thumbnailWidth == null) {
                WindowManager wm = (WindowManager) ImageProcessorService.this.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                int displayWidth = display.getWidth();
                // Half the display width, rounded up: 1080 gives 540 and 1081 gives 541; it is
                // measured only once, so later display changes don't alter it.
                thumbnailWidth = (int) Math.ceil(displayWidth / 2.0F);
            }

            Messenger client = msg.replyTo; 

            Bundle data = msg.getData();
            EncryptedTempData imageFile = (EncryptedTempData) data.getSerializable(PARAM_IMAGE_FILE);
            // Bundle getters return 0, 0.0 or false for absent keys, so a request missing these
            // still builds a task.
            int width = data.getInt(PARAM_WIDTH);
            float compression = data.getFloat(PARAM_COMPRESSION);
            boolean color = data.getBoolean(PARAM_COLOR);

            ImageProcessingCallback callback = new ImageProcessingCallback(client);

            ImageProcessingTask imageTask =
                new ImageProcessingTask(imageFile, width, thumbnailWidth, compression, color, callback);
            imageTask.execute();
        }
    }

}
