/*
 * Shows one news article from the intent extras. A background thread posts a task to handler that
 * reads the image path, date, title and body and fills the views. The big image loads on its own
 * thread and opens PhotoClickListener when tapped.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.gm.f1.listeners.PhotoClickListener;
import com.gm.f1.threads.DownloadImageThread;

public class SubMenuNewsArticle extends InterfazGraficaAHeredar {

	private String logTag = "SubMenuNewsArticle";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submenu_news_article);

		new Thread() {

			@Override
			public void run() {
				beginLoading();
				
				// The views are filled inside the posted task, so endLoading below may run before
				// the article is shown.
				handler.post(new Runnable() {

					@Override
					public void run() {
						// Get the article extras
						String photoPath = getIntent().getExtras().getString("NEWS_PATH_IMAGE");
						String newsDate = getIntent().getExtras().getString("NEWS_DATE");
						String newsTitle = getIntent().getExtras().getString("NEWS_TITLE");
						String newsBody = getIntent().getExtras().getString("NEWS_BODY");

						// The same path is both the image downloaded here and the path handed to
						// the full-size viewer.
						showArticle(photoPath, photoPath, newsDate, newsTitle, newsBody);
					}
				});
				endLoading();
			}
		}.start();
		
	}
	
	private void showArticle(String photoPath, String imagePath, String newsDate, String newsTitle, String newsBody) {
		// get elements of text to controll
		ImageView imageViewNewsBigImage = (ImageView) findViewById(R.id.ImageViewNewsBigImage);
		(new DownloadImageThread(imageViewNewsBigImage, imagePath)).start();

		// Add environment for showing a big photo
		imageViewNewsBigImage.setClickable(true);
		imageViewNewsBigImage.setOnClickListener(new PhotoClickListener(photoPath));

		TextView textViewNewsDate = (TextView) findViewById(R.id.TextViewNewsDate);
		textViewNewsDate.setText(newsDate);

		TextView textViewNewsTitleArticle = (TextView) findViewById(R.id.TextViewNewsTitleArticle);
		textViewNewsTitleArticle.setText(newsTitle);

		TextView textViewNewsBodyArticleLargeText = (TextView) findViewById(R.id.TextViewNewsBodyArticleLargeText);
		textViewNewsBodyArticleLargeText.setText(newsBody);
	}
}
