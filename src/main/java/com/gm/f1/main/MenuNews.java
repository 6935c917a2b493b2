/*
 * Lists news items. A background thread fetches the news map from the session data source,
 * inflates one row per item into the inherited rowsLayout and fills each row. Text changes are
 * queued through postToMainHandler, and each icon loads on its own DownloadImageThread.
 * beginLoading and endLoading bracket the whole load, and every row opens its item through
 * NewsClickListener.
 */
package com.gm.f1.main;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gm.a.model.DateInfo;
import com.gm.f1.data.SessionHelper;
import com.gm.f1.threads.DownloadImageThread;
import com.gm.f1.threads.tasks.RunnableSetTextViewText;
import com.gm.f1.threads.tasks.RunnableToast;
import com.gm.f1.listeners.NewsClickListener;

import java.util.HashMap;

public class MenuNews extends MenusHeaderGeneralAHeredar {

	private String logTag = "MenuNews";
	
	int rowsRequestCode = 49;
	int stubRequestCode = 34;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Fetching and inflating run off the UI thread. Rows are added in the HashMap's iteration
		// order, which is not tied to dates or keys.
		new Thread() {

			@Override
			public void run() {
				beginLoading();
				HashMap<Long, DateInfo> news = null;
				try {
					news = SessionHelper.getDataSource().getNews();
				} catch (Exception e) {
					// On a fetch failure only a toast is queued; news stays null and the next
					// block deals with it.
					postToMainHandler(new RunnableToast(MenuNews.this, R.string.error_facade_static_null,  Toast.LENGTH_LONG, logTag + "onCreate"));
				}
				try {
					// A null news map makes this loop throw NullPointerException, which is caught
					// and logged. The list then stays empty and endLoading still runs.
					for (DateInfo newsDate : news.values()) {
						addNewsRow(rowsLayout, newsDate);
					}
				} catch (NullPointerException e) {
					Log.e(logTag, "The news arent initializated "+news);
					e.printStackTrace();
				}
				endLoading();
			}
		}.start();
	}

	@Override
	public void onPostResume() {
		super.onPostResume();
	}

	public LinearLayout addNewsRow(LinearLayout viewToAdd, DateInfo newsItem) {
		String title = newsItem.getTitle();
		String description = newsItem.getContent();
		String date = newsItem.getFormattedDate();

		// findViewById on myLayout searches only this row's views, so each row's ids resolve to
		// its own fields.
		LinearLayout myLayout = (LinearLayout) inflateView(R.layout.row_news, viewToAdd);
		
		TextView textViewNewsTitle = (TextView) myLayout.findViewById(R.id.TextViewNewsTitle);
		TextView textViewNewsDate = (TextView) myLayout.findViewById(R.id.TextViewNewsDate);
		TextView textViewNewsTextDescription = (TextView) myLayout.findViewById(R.id.TextViewNewsTextDescription);
		ImageView imageViewNewsImageIcon = (ImageView) myLayout.findViewById(R.id.ImageViewNewsImageIcon);

		// Download images in a thread without blocking UI thread
		(new DownloadImageThread(imageViewNewsImageIcon, newsItem.getImageIco())).start();

		// Add settings of the rest of the items
		postToMainHandler(new RunnableSetTextViewText(textViewNewsTitle, title));
		postToMainHandler(new RunnableSetTextViewText(textViewNewsDate, date));
		postToMainHandler(new RunnableSetTextViewText(textViewNewsTextDescription, description));

		myLayout.setClickable(true);
		myLayout.setOnClickListener(new NewsClickListener(newsItem, this));
		return myLayout;
	}
}
