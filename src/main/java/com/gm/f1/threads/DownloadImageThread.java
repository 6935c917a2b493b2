/*
 * Downloads an image URL to a file and shows it in the ImageView. Each pass downloads, decodes and
 * posts the drawable. The thread stops after a successful download. After five failed passes it
 * posts an error toast and stops; otherwise it sleeps pollDelay before the normal loop delay.
 */
package com.gm.f1.threads;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.gi.libraryutility.download.FileDownloader;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.threads.tasks.RunnableToast;

public class DownloadImageThread extends WorkerThread {

	/**
	 * An extra pause in milliseconds added to the inherited delay between failed attempts.
	 */
	private static long pollDelay=200;//ms
	
	Drawable drawable;
	String filePath;
	boolean loaded=false;
	long retryTimeout=1000*5;
	
	private String tag="ThreadDownloadDrawableAndSetToImageView";
	ImageView imageView;
	
	String url;
	
	private int failures;
	
	private boolean fileReady=false;

	public DownloadImageThread(ImageView imageView,String url) {
		super();
		this.imageView=imageView;
		this.url=url;
		failures=0;
	}

	
	@Override
	protected void doWork() {
		try {
		     filePath=FileDownloader.download(url).getAbsolutePath();
		     fileReady=true;
		} catch (Exception e) {
		     e.printStackTrace();
		     failures++;
		}
		drawable = BitmapDrawable.createFromPath(filePath);
		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {
            @Override
            public void run() {
                imageView.setImageDrawable(drawable);
                imageView.invalidate();
            }
        });
		// fileReady is never reset, so any successful pass ends the thread.
		if (fileReady)
			stopThread();
		else
			if (failures>=5) {
				InterfazGraficaAHeredar.postToMainHandler(new RunnableToast(InterfazGraficaAHeredar.getCurrentInstance(),R.string.ERROR_cannot_charge_connection_problem,Toast.LENGTH_SHORT,tag));
				stopThread();
			}
			else
				InterfazGraficaAHeredar.sleepFor(pollDelay);
	}

	
}
