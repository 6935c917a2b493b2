/*
 * On click, opens the news-article screen through the stored screen's startNewsScreen, with the
 * news string resource as title plus the item's image, web image, formatted date, title and
 * content.
 */
package com.gm.f1.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.gm.a.model.DateInfo;
import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.R;
import com.gm.f1.main.SubMenuNewsArticle;

public class NewsClickListener implements OnClickListener {

	InterfazGraficaAHeredar menu;
	DateInfo categorizedNews;
	private String tag = "OnClickListenerNews";
	
	public NewsClickListener(DateInfo categNews, InterfazGraficaAHeredar f1) {
		this.menu 			= f1;
		this.categorizedNews		= categNews;
	}

	@Override
	public void onClick(View v) {
		final Class<? extends InterfazGraficaAHeredar> cls = SubMenuNewsArticle.class;	
		// Values are read from the stored DateInfo at click time, not at construction, so later
		// changes to that object are shown.
		menu.startNewsScreen(menu, cls, R.string.news, categorizedNews.getImage(), 
				categorizedNews.getImageWeb(),
				categorizedNews.getFormattedDate(),
				categorizedNews.getTitle(),
				categorizedNews.getContent());
	}
}
