/*
 * Declares one call that takes a list of DownloadImageInfo and returns a list of the same element
 * type.
 */
package com.lorvolor.android.core.facade;

import com.lorvolor.android.core.domain.DownloadImageInfo;

import java.util.List;

/**
 * Image download facade interface: downloads a list of images in parallel.
 */
public interface IImageDownloadManagerFacade {

	public List<DownloadImageInfo> downloadImageList(List<DownloadImageInfo> downloadImageList);
}
