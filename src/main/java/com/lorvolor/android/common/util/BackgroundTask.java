/*
 * Runs a Runnable once the app is seen in the background. The constructor wraps a polling loop,
 * which sleeps pollingInterval milliseconds between isAppInBackground checks, in futureTask; start
 * then submits a waiter that blocks on that future and hands task to the same cached pool when the
 * loop ends. cancel interrupts the poll, and the waiter then skips task.
 */
package com.lorvolor.android.common.util;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class BackgroundTask {
	private final String TAG = "ForegroundTask";
	private static final int POLLING_INTERVAL = 2000;
	private Runnable task;
	private Executor executor;
	private FutureTask<Object> futureTask;
	private boolean taskCompleted;

	public BackgroundTask(final Context context, final Runnable task) {
		this(context, task, POLLING_INTERVAL);
	}

	public BackgroundTask(final Context context, final Runnable task, final int pollingInterval) {
		this.task = task;
		
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				while(!AppUtils.isAppInBackground(context)){
					try {
						Thread.yield();
						Thread.sleep(pollingInterval);
					} catch (InterruptedException e) {
						Log.d(TAG, "Foreground check thread inturrupted");
						throw new CancellationException();
					}
				}
			}
		});
		
		t.setDaemon(true);
		t.setPriority(Thread.MIN_PRIORITY);

		futureTask = new FutureTask<Object>(t, null);
		// A cached pool adds threads on demand, so the waiter blocking in get cannot keep the
		// poller from running.
		executor = Executors.newCachedThreadPool();
	}

	public boolean cancel() {
		Log.d(TAG, "Cancelling task");
		return futureTask.cancel(true);
	}

	public void start() {
		Log.d(TAG, "Starting task");

		// The waiter is submitted before futureTask; its get blocks until the poll loop returns,
		// is cancelled or fails.
		executor.execute(new Runnable() {

			public void run() {
				try {
					futureTask.get();
					executor.execute(task);
					// Set once task is handed to the executor, not when it finishes running; a
					// second call to start adds another waiter that hands task over again.
					taskCompleted = true;
				} catch (CancellationException e) {
					Log.d(TAG, "Task cancelled");
				} catch (InterruptedException e) {
					Log.d(TAG, "Task interrupted");
				} catch (ExecutionException e) {
					Log.d(TAG, "Task error occured.", e);
				}
			}
		});

		executor.execute(futureTask);
	}

	public boolean isTaskCompleted() {
		return taskCompleted;
	}
	
}
