/*
 * Shows one image full screen: the NEWS_PATH_IMAGE extra is downloaded into the image view on its
 * own thread, and endLoading runs at once without waiting for it.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.widget.ImageView;

import com.gm.f1.threads.DownloadImageThread;

public class PhotoMaximized extends InterfazGraficaAHeredar {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_maximized);
		
		String photoPath = this.getIntent().getExtras().getString("NEWS_PATH_IMAGE");

		ImageView imageViewPhotoMaximized = (ImageView) findViewById(R.id.ImageViewPhotoMaximized);
		(new DownloadImageThread(imageViewPhotoMaximized, photoPath)).start();
		endLoading();
	}
}
