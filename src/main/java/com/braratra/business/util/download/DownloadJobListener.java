/*
 * Callbacks from DownloadJob at the start of a download and at a non-cancelled end.
 */
package com.braratra.business.util.download;

public interface DownloadJobListener {

	public void downloadStarted(DownloadJob job);
	
	public void downloadEnded(DownloadJob job);
	
}
