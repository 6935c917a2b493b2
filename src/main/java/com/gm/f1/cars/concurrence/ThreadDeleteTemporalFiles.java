/*
 * Runs FilesDownloader.removePath on the given path in its own thread, so the caller does not wait
 * for the deletion.
 */
package com.gm.f1.cars.concurrence;

import com.gi.libraryutility.util.storage.FilesDownloader;

public class  ThreadDeleteTemporalFiles extends Thread{
	String pathArchive;
	private String tag = "ThreadDeleteTemporalFiles";
	
	public ThreadDeleteTemporalFiles(String pathArchive) {
		super();
		this.pathArchive= pathArchive;
	}

	@Override
	public void run() {
		FilesDownloader.removePath(pathArchive);
	}
}
