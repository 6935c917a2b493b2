/*
 * Opens the news article screen for one news item, passing its local and web image, formatted
 * creation date, title and content. The screen to start from is the one given at construction, not
 * the clicked view's context.
 */
package com.gm.f1.listeners;

import android.view.View;

import com.gm.f1.main.InterfazGraficaAHeredar;
import com.gm.f1.main.SubMenuNewsArticle;
import com.gm.f1data.R;
import com.gm.f1data.data.News;

public class OnClickListenerNews implements View.OnClickListener {

	News news;
	InterfazGraficaAHeredar interfazGraficaAHeredar;
	private String tag = "OnClickListenerNews";
	
	public OnClickListenerNews(News news, InterfazGraficaAHeredar interfazGraficaAHeredar){
		this.interfazGraficaAHeredar = interfazGraficaAHeredar;
		this.news = news;
	}
	
	@Override
	public void onClick(View view) {
		interfazGraficaAHeredar.startNewsScreen(interfazGraficaAHeredar,SubMenuNewsArticle.class,R.string.news, news.getImage(), news.getImageWeb(), news.getCreatedFormated(), news.getTitle(), news.getContent());
	}

}
