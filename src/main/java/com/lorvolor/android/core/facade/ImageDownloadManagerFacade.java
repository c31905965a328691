/*
 * Downloads a batch of images in parallel by wrapping each entry in a worker task and running the
 * tasks on a fixed-size thread pool created for that call. The method then blocks until every task
 * has finished or failed. The pool size comes from application configuration unless setPoolSize
 * changes it, and the value is read each time a batch starts. Task results are discarded and the
 * input list itself is returned.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.config.LorvolorApplicationConfig;
import com.lorvolor.android.core.domain.DownloadImageInfo;
import com.lorvolor.android.core.exception.LorvolorClientException;
import com.lorvolor.android.core.service.IImageDownloadManagerService;
import com.lorvolor.android.core.util.threads.ImageDownloadWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImageDownloadManagerFacade implements IImageDownloadManagerFacade  {
	private static Log log = LogFactory
			.getLog(ImageDownloadManagerFacade.class);
	private IImageDownloadManagerService imageDownloadManagerService;
	
	/**
	 * Read from configuration once per facade instance, when the instance is built.
	 */
	private int default_pool_size = LorvolorApplicationConfig
			.getLorvolorApplicationConfig().IMAGE_DOWNLOAD_THREAD_POOL_SIZE;

	public ImageDownloadManagerFacade(
			IImageDownloadManagerService imageDownloadManagerService) {
		this.imageDownloadManagerService = imageDownloadManagerService;
	}

	@Override
	public List<DownloadImageInfo> downloadImageList(
			List<DownloadImageInfo> downloadImageList) {
		// A new pool for every call; a pool size of zero or less set through setPoolSize makes
		// newFixedThreadPool throw IllegalArgumentException here.
		ExecutorService executionPool = Executors
				.newFixedThreadPool(getPoolsize());
		List<FutureTask<DownloadImageInfo>> downloadTaskList = new ArrayList<FutureTask<DownloadImageInfo>>();
		for (DownloadImageInfo downLoadImageInfo : downloadImageList) {
			FutureTask<DownloadImageInfo> futureTask = new FutureTask<DownloadImageInfo>(
					new ImageDownloadWorker(imageDownloadManagerService,
							downLoadImageInfo));
			executionPool.execute(futureTask);
			downloadTaskList.add(futureTask);
		}
		// queued downloads still run; the pool's threads end afterwards
		executionPool.shutdown();

		int responseCount = 0;

		// Waits for tasks in submission order; a failed or interrupted task is logged and skipped,
		// so with 5 images and 2 failures responseCount ends at 3 and the list is still returned.
		for (FutureTask<DownloadImageInfo> futTask : downloadTaskList) {
			try {
				futTask.get();
				responseCount++;
			} catch (InterruptedException e) {
				log.fatal("CAUGHT EXCEPTION:" + e.getMessage());
			} catch (ExecutionException e) {
				log.fatal("CAUGHT EXCEPTION:" + e.getMessage());
			}
		}
		// Only a batch in which no task succeeded raises the error; an empty input list also
		// leaves the count at zero and throws.
		if (responseCount == 0) {
			throw new LorvolorClientException(
					LorvolorClientException.IMAGE_DOWNLOAD_ERROR,
					"image not found",
					"Error Occuered while downloading the Image");
		}
		return downloadImageList;
	}

	public int getPoolsize() {
		return default_pool_size;
	}
	
	/**
	 * Allows to set the pool size for the thread pool implementation
	 * default it takes the configured device pool size
	 * 
	 * @param pool_size
	 */
	public void setPoolSize(int pool_size) {
		// Affects only later downloadImageList calls, since each call reads the size when it
		// creates its pool.
		this.default_pool_size = pool_size;
	}
}
