/*
 * Holds display data for one dated item: an image with icon and web variants, a title, content and
 * a date string. The date has no plain setter. formatDate parses a raw date with DateUtils and
 * stores the result already rendered for a language, so getFormattedDate returns null until
 * formatDate has run.
 */
package com.gm.a.model;

import com.gm.util.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateInfo {

	private String image;
	private String title;
	private String content;
	private String formattedDate;
	private String imageIco;
	private String imageWeb;
	
	public String getImage() {
		return image;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getFormattedDate() {
		return formattedDate;
	}

	public String getImageIco() {
		return imageIco;
	}

	public void setImageIco(String imageIco) {
		this.imageIco = imageIco;
	}

	public String getImageWeb() {
		return imageWeb;
	}

	public void setImageWeb(String imageWeb) {
		this.imageWeb = imageWeb;
	}
	
	/**
	 * Language "es", in any case, gives a day-first dd/MM/yyyy string and any other value gives
	 * year-first yyyy/MM/dd. The same day therefore renders in reversed order between the two. A
	 * null lang throws NullPointerException before any parsing.
	 */
	public void formatDate(String date, String lang) {
		Calendar c = DateUtils.parseDate(date);
		DateFormat format = lang.equalsIgnoreCase("es") ? new SimpleDateFormat("dd/MM/yyyy") : new SimpleDateFormat("yyyy/MM/dd");
		formattedDate = format.format(c.getTime());
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
