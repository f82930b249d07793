package com.zaltato.qstoriesenlite.fileUitility;

import android.os.Environment;

/**
 * Where the external storage (SD card) is, and whether it can be written.
 */
public class StorageDetector {

	/** The external storage folder, without a trailing slash, so callers append "/...". */
	public static String getExternalStoragePath(){
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean isStorageWritable(){
		// Only MEDIA_MOUNTED counts; a read-only or removed card gives false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
