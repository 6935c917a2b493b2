/*
 * Downloads an image from a URL on a polling thread and shows it in an ImageView, trying again
 * after failures. Each pass attempts the download, builds a drawable from the stored path and
 * posts it to the main thread. A successful download kills the thread. Failed downloads are tried
 * again after an extra 200 ms sleep until five have failed; a short error toast is then posted and
 * the thread stops.
 */
package com.gm.f1.concurrence;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.Toast;

import com.gi.libraryutility.util.storage.FilesDownloader;
import com.gm.f1.concurrence.runnable.RunnableToast;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1data.R;

public class ThreadDownloadDrawableAndSetToImageView extends FatherThread {

	boolean conexionProblems = false;
	long maxTimeToPoorConnection = 5 * 1000;
	private String tag = ThreadDownloadDrawableAndSetToImageView.class.getSimpleName();
	String pathImage;
	Drawable drawableimageCircuit;
	private boolean isDownloadedAndPosted = false;
	private int numberRetries;
	private final static int maxNumberRetries = 5;
	private static long defaultTimeRetry = 200;
	

	public ThreadDownloadDrawableAndSetToImageView(ImageView imageView, String url) {
		super();
		this.imageView = imageView;
		this.url = url;
		this.numberRetries = 0;
	}

	ImageView imageView;
	String url;

	@Override
	protected void action() {
		try {
			pathImage = FilesDownloader.downloadFile(this.url).getAbsolutePath();
			isDownloadedAndPosted = true;
		} catch (Exception e) {				
			e.printStackTrace();
			numberRetries ++;
		}

		drawableimageCircuit = BitmapDrawable.createFromPath(pathImage);
		InterfazGraficaAHeredar.postToMainHandler(new Runnable() {

			@Override
			public void run() {
				imageView.setImageDrawable(drawableimageCircuit);
				imageView.invalidate();	
			}
		});
	
		if (this.isDownloadedAndPosted){
			this.killMe();
			
		}else{
			// numberRetries grows only on failed downloads, so the thread ends after five failed
			// passes.
			if (this.numberRetries >= maxNumberRetries){
				
				InterfazGraficaAHeredar.postToMainHandler(new RunnableToast(InterfazGraficaAHeredar.getCurrentInstance(), R.string.ERROR_cannot_charge_connection_problem, Toast.LENGTH_SHORT, this.tag));
				this.killMe();
			}else{
				// This short sleep comes on top of the base class's pause, which is still applied
				// after action returns.
				InterfazGraficaAHeredar.sleepFor(defaultTimeRetry);
			}
		              

		}

	}


}
