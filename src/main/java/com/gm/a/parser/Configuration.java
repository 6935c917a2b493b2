/*
 * Loads the app's remote settings once, at construction, and exposes them through getters. The
 * configuration JSON comes from the URL in system property f1.configUrl, or a built-in default
 * when that property is unset. Endpoint URLs, refresh intervals, image URL formats and forum
 * settings are copied into fields. org.json throws on any missing key, so a failed fetch or absent
 * value fails the constructor and no partly filled instance is returned. When requested, the ads
 * section is also handed to the shared PublicityConfig instance.
 */
package com.gm.a.parser;

import com.gi.adslibrary.config.PublicityConfig;
import com.gi.libraryutility.text.RemoteJsonLoader;

import org.json.JSONObject;

public class Configuration {

	private String moreAdsUrl;
	private String staticDataUrl;
	private String calendarUrl;
	private String driversClassificationUrl;
	private String teamsClassificationUrl;
	private String commentsUrl;
	private String resultsUrl;
	private String newsUrl;
	private String nextRaceUrl;
	private String statsDriversUrl;
	private String dataDriversUrl;
	private Long waitingRefresh;
	private Long liveRefresh;
	private Long staticRefresh;
	private String carFormatUrl;
	private String circuitFormatUrl;
	private String driverFormatUrl;
	private String flagFormatUrl;
	private String forumEsId;
	private String forumEnId;
	private boolean forumEnabled;
	private String forumUrl;
	private String postForumUrl;
	private Long forumRefresh;
	
	/**
	 * Loading is part of construction: the object exists only after loadConfiguration returns
	 * without throwing.
	 */
	public Configuration(String country, boolean parsePublicity) throws Exception {
		this.loadConfiguration(country, parsePublicity);
	}
	
	private void loadConfiguration(String country, boolean parsePublicity) throws Exception {
		String urlConfig = System.getProperty("f1.configUrl", "https://config.example/F1/configuration.json");
		JSONObject jsonConfig = (JSONObject) RemoteJsonLoader.loadJsonObject(urlConfig, "UTF-8", false);
		moreAdsUrl = jsonConfig.getString("urlPublicidadMore");
		staticDataUrl = jsonConfig.getString("urlDatosEstaticos");
		calendarUrl = jsonConfig.getString("urlCalendar");
		driversClassificationUrl = jsonConfig.getString("urlClassificationDrivers");
		teamsClassificationUrl = jsonConfig.getString("urlClassificationTeams");
		commentsUrl = jsonConfig.getString("urlComments");
		resultsUrl = jsonConfig.getString("urlResults");
		newsUrl = jsonConfig.getString("urlNews");
		nextRaceUrl = jsonConfig.getString("urlNextRace");
		statsDriversUrl = jsonConfig.getString("urlStatsDrivers");
		dataDriversUrl = jsonConfig.getString("urlDataDrivers");
		// org.json getLong also accepts numeric strings. The unit of these intervals is not fixed
		// by this class.
		waitingRefresh = jsonConfig.getLong("refrescoEnespera");
		liveRefresh = jsonConfig.getLong("refrescoEnvivo");
		staticRefresh = jsonConfig.getLong("refrescoEstatico");
		// These format URLs are stored as given; no placeholder substitution happens here.
		carFormatUrl = jsonConfig.getString("urlCarFormat");
		circuitFormatUrl = jsonConfig.getString("urlCircuitFormat");
		driverFormatUrl = jsonConfig.getString("urlDriverFormat");
		flagFormatUrl = jsonConfig.getString("urlFlagFormat");
		// IDsUrlForo must be a nested object with both es and en keys. get throws if it is absent,
		// and the cast fails if it is another type.
		JSONObject idsForo = (JSONObject) jsonConfig.get("IDsUrlForo");
		forumEsId = idsForo.getString("es");
		forumEnId = idsForo.getString("en");
		// getBoolean accepts a JSON boolean or the strings true and false in any case.
		forumEnabled = jsonConfig.getBoolean("forumEnabled");
		forumUrl = jsonConfig.getString("urlForo");
		postForumUrl = jsonConfig.getString("urlPostForo");
		forumRefresh = jsonConfig.getLong("refrescoForo");
		
		// The ads object is required only when parsePublicity is true; otherwise it is neither
		// read nor checked.
		if(parsePublicity)
			PublicityConfig.getInstance().parse(jsonConfig.getJSONObject("ads"));
	}

	public String getStaticDataUrl() {
		return staticDataUrl;
	}

	public String getCalendarUrl() {
		return calendarUrl;
	}

	public String getDriversClassificationUrl() {
		return driversClassificationUrl;
	}

	public String getTeamsClassificationUrl() {
		return teamsClassificationUrl;
	}

	public String getCommentsUrl() {
		return commentsUrl;
	}

	public String getResultsUrl() {
		return resultsUrl;
	}

	public String getNextRaceUrl() {
		return nextRaceUrl;
	}
	
	public String getStatsDriversUrl() {
		return statsDriversUrl;
	}
	
	/**
	 * The interval getters return the values loaded by getLong, so after a successful construction
	 * none of them is null.
	 */
	public Long getWaitingRefreshInterval() {
		return waitingRefresh;
	}
	
	public Long getLiveRefreshInterval() {
		return liveRefresh;
	}
	
	public String getCarFormatUrl() {
		return carFormatUrl;
	}

	public String getCircuitFormatUrl() {
		return circuitFormatUrl;
	}
	
	public String getFlagFormatUrl() {
		return flagFormatUrl;
	}

	public Long getStaticRefreshInterval() {
		return staticRefresh;
	}

	public String getDriverFormatUrl() {
		return driverFormatUrl;
	}
	
	public String getDataDriversUrl() {
		return dataDriversUrl;
	}

	public boolean isForumEnabled() {
		return forumEnabled;
	}

	public String getForumEsId() {
		return forumEsId;
	}

	public String getForumEnId() {
		return forumEnId;
	}

	public String getForumUrl() {
		return forumUrl;
	}

	public String getPostForumUrl() {
		return postForumUrl;
	}

	public Long getForumRefreshInterval() {
		return forumRefresh;
	}
	
}
