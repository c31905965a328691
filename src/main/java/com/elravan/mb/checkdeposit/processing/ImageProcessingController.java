/*
 * Sends a captured encrypted image to ImageProcessorService over a bound Messenger and collects
 * the processed and thumbnail JPEG bytes it sends back. start() binds with BIND_AUTO_CREATE; once
 * connected, it sends one Message carrying the file, width, compression and color, plus a replyTo
 * Messenger for the answer. The reply handler unbinds, then stores either the service's error
 * message or the bytes of the two returned encrypted files. Each outcome it handles, including
 * send failures, is stored in the shared result reference that waitForResult reads.
 */
package com.elravan.mb.checkdeposit.processing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.elravan.mb.checkdeposit.util.BlockingObjectReference;
import com.elravan.mb.checkdeposit.util.EncryptedTempData;
import com.elravan.mb.checkdeposit.util.EncryptedTempFile;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

public class ImageProcessingController {
    public static final String LOG_TAG = ImageProcessingController.class.getSimpleName();
    private final BlockingObjectReference<Result> result = new BlockingObjectReference<Result>();
    private EncryptedTempData imageFile;
    private int width;
    private float compression;
    private boolean color;

    public ImageProcessingController(EncryptedTempData imageFile, int width, float compression, boolean color) {
        this.imageFile = imageFile;
        this.width = width;
        this.compression = compression;
        this.color = color;
    }
    
    public void start() {
        final Context ipcContext = TiApplication.getInstance().getApplicationContext();
        // The connection is held in an AtomicReference so the anonymous class can pass itself to
        // unbindService; a final local could not be referenced inside its own initializer.
        final AtomicReference<ServiceConnection> serviceConnection = new AtomicReference<ServiceConnection>();
        serviceConnection.set(new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder service) {
                // called when connection to bound service is established
                Log.v(LOG_TAG, "entering onServiceConnected");
                // A Handler built with no looper argument uses the looper of the current thread,
                // and onServiceConnected runs on the main thread, so replies are handled there.
                Handler responseHandler = new Handler() {
                    public void handleMessage(android.os.Message message) {
                        // called when receiving a response from bound service
                        Log.v(LOG_TAG, "entered response handler's handleMessage");
                        // Both file extras are read before the error check; on an error reply they
                        // are absent and stay unused.
                        Bundle msgData = message.getData();
                        EncryptedTempFile processedImageFile =
                            (EncryptedTempFile) msgData.getSerializable("processedImageFile");
                        EncryptedTempFile thumbnailImageFile =
                            (EncryptedTempFile) msgData.getSerializable("thumbnailImageFile");
                        try {
                            // Unbinding comes first because each reply is the last message for
                            // this request, whether it reports success or failure.
                            ipcContext.unbindService(serviceConnection.get());
                            // The service's error replies contain only this key, so its presence
                            // alone separates failure from success.
                            if (msgData.containsKey(ImageProcessorService.RESULT_ERROR_MESSAGE)) {
                                result.set(new Result(msgData.getString(ImageProcessorService.RESULT_ERROR_MESSAGE)));
                                return;
                            }
                            // An IOException from reading either file becomes an error Result
                            // carrying the exception's class name.
                            byte[] processedImage = processedImageFile.readAndDelete();
                            byte[] thumbnailImage = thumbnailImageFile.readAndDelete();
                            result.set(new Result(processedImage, thumbnailImage));
                        } catch (IOException e) {
                            String msg = "Error retrieving processed images: " + e.getClass().getSimpleName();
                            Log.e(LOG_TAG, msg, e);
                            result.set(new Result(msg));
                        }
                    }
                };

                Bundle bundle = new Bundle();
                bundle.putSerializable(ImageProcessorService.PARAM_IMAGE_FILE, imageFile);
                bundle.putInt(ImageProcessorService.PARAM_WIDTH, width);
                bundle.putFloat(ImageProcessorService.PARAM_COMPRESSION, compression);
                bundle.putBoolean(ImageProcessorService.PARAM_COLOR, color);

                // The what, arg1 and arg2 values are all zero; the service reads only the data
                // bundle and replyTo.
                Message message = Message.obtain(null, 0, 0, 0);
                message.setData(bundle);
                message.replyTo = new Messenger(responseHandler);

                Messenger messenger;
                try {
                    Log.v(LOG_TAG, "about to send message");
                    messenger = new Messenger(service);
                    messenger.send(message);
                    Log.v(LOG_TAG, "sent message");
                } catch (RemoteException e) {
                    String msg = "Error starting image processing: " + e.getClass().getSimpleName();
                    Log.e(LOG_TAG, msg, e);
                    result.set(new Result(msg));
                } catch (Throwable t) {
                    // Any other failure while sending also stores an error, so the thread waiting
                    // in waitForResult still receives a Result.
                    String msg = "Error starting image processing: " + t.getClass().getSimpleName();
                    Log.e(LOG_TAG, msg, t);
                    result.set(new Result(msg));
                }
            }
        
            // If the service goes away before replying, no Result is stored on this path.
            public void onServiceDisconnected(ComponentName className) {
                // called when connection to the bound service is lost
                // ideally, this method is only called when the service is killed
                Log.v(LOG_TAG, "entering onServiceDisconnected");
            }   
        });
        ipcContext.bindService(
                new Intent(ipcContext, ImageProcessorService.class), serviceConnection.get(), Context.BIND_AUTO_CREATE);
    }

    public Result waitForResult() {
        return result.get();
    }

    public class Result {
        public final byte[] processedImage;
        public final byte[] thumbnailImage;
        public final String error;

        private Result(byte[] processedImage, byte[] thumbnailImage) {
            this.processedImage = processedImage;
            this.thumbnailImage = thumbnailImage;
            this.error = null;
        }

        private Result(String error) {
            this.processedImage = null;
            this.thumbnailImage = null;
            this.error = error;
        }
    }
}
