/*
 * Builds the absolute path of the Download folder at the root of external storage.
 */
package com.braratra.business.util.download;

import android.os.Environment;

public class DownloadHelper
{
	public static String getDownloadPath()
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download";
	}
}
