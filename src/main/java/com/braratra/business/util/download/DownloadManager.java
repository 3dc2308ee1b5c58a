/*
 * Single entry point for asking that a described download be performed.
 */
package com.braratra.business.util.download;

public interface DownloadManager
{
	public void download(DownloadInfo downloadInfo);
}
