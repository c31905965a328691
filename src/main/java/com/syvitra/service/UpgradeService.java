/*
 * Started service that takes an archive name and a transaction id from the start intent and unzips
 * that file from the app's files directory into the same directory. When extraction succeeds, it
 * broadcasts a "reload-index" intent that carries the transaction id. Entries whose canonical path
 * falls outside the files directory are skipped, and an IOException means no broadcast is sent.
 * The name and id live in fields, so each start command overwrites the values from the one before.
 */
package com.syvitra.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Extracts a downloaded upgrade archive into the app's files directory and
 * broadcasts when the extraction has finished.
 */
public class UpgradeService extends Service {

	/**
	 * Written by onStartCommand and read later in the same call; if the extra is missing,
	 * getString gives null and the path ends in "null".
	 */
	private String tempZipFileName = "";
	private String transactionId = "";
	private static void unzip(File zip, File extractTo) throws IOException {
	    ZipFile archive = new ZipFile(zip);
	    try {
	        // The trailing separator makes the prefix check match only paths inside the folder, so
	        // for "files" a sibling such as "files2" doesn't pass.
	        String targetRoot = extractTo.getCanonicalPath() + File.separator;
	        Enumeration e = archive.entries();
	        while (e.hasMoreElements()) {
	            ZipEntry entry = (ZipEntry)e.nextElement();
	            File file = new File(extractTo, entry.getName());
	            // skip entries that would be written outside the target folder
	            if (!file.getCanonicalPath().startsWith(targetRoot)) {
	                continue;
	            }
	            if (entry.isDirectory()) {
	                file.mkdirs();
	            } else {
	                // A file entry can come before its directory entry, so missing parents are
	                // created here.
	                if (!file.getParentFile().exists()) {
	                    file.getParentFile().mkdirs();
	                }
	                InputStream in = archive.getInputStream(entry);
	                try {

	                    OutputStream out = new FileOutputStream(file);
	                    try {
	                        copyStream(in, out);
	                    } finally {
	                        out.close();
	                    }
	                } finally {
	                    in.close();
	                }
	            }
	        }
	    } finally {
	        archive.close();
	    }
	}
	
	private static void copyStream(InputStream in, OutputStream out) throws IOException {
	    // Copies in 1 KB chunks until read returns -1. Neither stream is closed here, because
	    // unzip closes both.
	    final byte buffer[] = new byte[1024];
	    for (;;) {
	        final int count = in.read(buffer);
	        if (count < 0) {
	            break;
	        }
	        out.write(buffer, 0, count);
	    }
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// Read the archive name and transaction id from the intent extras.
		if( intent != null ) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				extras.getString("root_folder_name");
				tempZipFileName = extras.getString("temp_zip_file_name");
				transactionId = extras.getString("secureTransactionId");
			}
			String sTargetFolder = getApplicationContext().getFilesDir()
					.getPath().toString()
					+ "/" + this.tempZipFileName;
			
			File zipFile = new File(sTargetFolder);
					
			try {
				unzip(zipFile, getApplicationContext().getFilesDir());
				Intent unzipfinished = new Intent("reload-index");
				unzipfinished.putExtra("secureTransactionId", transactionId);
		        getApplicationContext().sendBroadcast(unzipfinished); 
			
			} catch (IOException e) {
				// extraction failures are ignored
			}
			
		
		}

		// START_STICKY lets the system restart the service with a null intent, and in that case
		// the null check above skips all work.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
}
