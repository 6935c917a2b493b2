/*
 * A plain bean for a news item's title, body, three image strings and a display date. Only the
 * display date is computed: it is parsed from the creation text and formatted by language.
 */
package com.gm.f1data.data;

import com.gm.f1data.util.CalendarPlus;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** A news item with its image in its three sizes (older data layer) */
public class News {

	private String title;
	private String content;
	private String image;
	private String imageIco;
	private String imageWeb;
	private String createdFormated;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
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

	public String getCreatedFormated() {
		return createdFormated;
	}

	// The creation date in the language's format
	public void setCreatedFormated(String created, String language) {
		// CalendarPlus turns the raw text into a Calendar, and the result is dereferenced right
		// away.
		Calendar date = CalendarPlus.getCalendarOfString(created);
		// Only "es", in any case, gets day-first order; every other language gets year-first
		// order, and a null language fails on this call.
		SimpleDateFormat format = new SimpleDateFormat(language.equalsIgnoreCase("es") ? "dd/MM/yyyy" : "yyyy/MM/dd");
		createdFormated = format.format(date.getTime());
	}
}
