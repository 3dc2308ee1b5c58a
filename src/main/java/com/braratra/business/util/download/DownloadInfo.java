/*
 * Describes one file download as plain fields: the remote URL, the folder and file name to save
 * under, and a progress-bar flag set through its setter. It implements Serializable, so a whole
 * instance can travel as one Intent or Bundle extra. Fields stay null until set.
 */
package com.braratra.business.util.download;

import java.io.Serializable;

/**
 * One download: where from, and the folder and file name to store it under.
 */
public class DownloadInfo implements Serializable {

	private static final long serialVersionUID = -3216538270584916427L;

	private String remoteUrl;
	private String storePath;
	private String fileName;
	private boolean progresBarShow;

	public String getRemoteUrl() {
		return remoteUrl;
	}

	public void setRemoteUrl(String remoteUrl) {
		this.remoteUrl = remoteUrl;
	}

	public String getStorePath() {
		return storePath;
	}

	public void setStorePath(String storePath) {
		this.storePath = storePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setProgresBarShow(boolean progresBarShow) {
		this.progresBarShow = progresBarShow;
	}
}
