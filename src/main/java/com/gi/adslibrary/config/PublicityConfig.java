/*
 * Turns a JSON document into default and per-country weighted publisher lists and a map of ad
 * units keyed by id, then picks an ad unit at random by those weights. The parse methods fill the
 * shared fields of one lazily created instance. The pick methods go from the device's country
 * (getCountryAds), to a weighted draw over that config's primary or secondary list (pickAdId or
 * pickInterstitialId), to a lookup in the publishers map. Until parse has filled publishers, every
 * pick finds no id in the map and returns null.
 */
package com.gi.adslibrary.config;

import com.gi.adslibrary.a.AdProviderConfig;
import com.gi.adslibrary.a.AdUnit;
import com.gi.adslibrary.a.DefaultIsoConfig;
import com.gi.adslibrary.a.Priority;
import com.gi.androidutilities.utils.device.Utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicityConfig {

	private static PublicityConfig instance;
	
	/**
	 * Keys are the iso_code strings exactly as given in the JSON. getCountryAds looks them up with
	 * the lower-cased device ISO, so only lower-case keys can ever match.
	 */
	private Map<String, AdProviderConfig> adsByCountry;
	private Random random;
	/**
	 * Maps each AdUnit's "id" (stored as its priority) to the unit. The Priority indexes in the ad
	 * lists refer to these keys.
	 */
	private Map<Integer, AdUnit> publishers;
	private DefaultIsoConfig defaultAds;

	private PublicityConfig() {
		adsByCountry = new HashMap<String, AdProviderConfig>();
		publishers = new HashMap<Integer, AdUnit>();
		defaultAds = new DefaultIsoConfig();
		// Seeded with the current time, so the weighted draws differ from run to run.
		random = new Random(System.currentTimeMillis());
	}

	public static PublicityConfig getInstance() {
		if (instance == null)
			instance = new PublicityConfig();
		return instance;
	}

	/**
	 * Se parsea la informaci√≥n obtenida.
	 * @param json
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void parse(JSONObject json) throws Exception {
		// A null json changes nothing. Each section present replaces only its own part of the
		// state, so sections missing from the JSON keep their earlier values.
		if (json != null) {
			// parseamos los publishers por defecto
			if (json.has("publicityDefault")) {
				JSONArray defaultCountryJSON = json.getJSONArray("publicityDefault");
				List<Priority> pubs = parseAds(defaultCountryJSON);
				defaultAds.setPrimary(pubs);
			}
			// parseamos los publishers por defecto para el interstitial
			if (json.has("publicityInterstitialDefault")) {
				JSONArray defaultCountryJSON = json.getJSONArray("publicityInterstitialDefault");
				List<Priority> pubs = parseAds(defaultCountryJSON);
				defaultAds.setSecondary(pubs);
			}
			// parseamos los publishers por pais
			if (json.has("publicityByCountry")) {
				JSONArray jsonArray = json.getJSONArray("publicityByCountry");
				// Replaces the whole country map. Countries left out of the new array no longer
				// resolve and fall back to the defaults.
				adsByCountry = parseCountries(jsonArray);
			}
			// parseamos la informacion de los publishers
			if (json.has("publicityPublishers")) {
				JSONArray publishersJSON = json.getJSONArray("publicityPublishers");
				// leemos los elementos de los publisher
				this.publishers = parsePublishers(publishersJSON);
			}
		}
	}

	private Map<String, AdProviderConfig> parseCountries(JSONArray countriesJSON) {

		// An entry without iso_code is parsed but dropped. A malformed entry is logged and skipped
		// while the rest are still read. If iso_code repeats, the later entry wins.
		Map<String, AdProviderConfig> adsByCountry = new HashMap<String, AdProviderConfig>();
		if (countriesJSON != null) {
			for (int i = 0, last = countriesJSON.length(); i < last; i++) {
				try {
					JSONObject country = countriesJSON.getJSONObject(i);
					AdProviderConfig countryConfig = new AdProviderConfig();
					String name = null;
					if (country.has("iso_code")) {
						name = country.getString("iso_code");
						countryConfig.setName(name);
					}
					if (country.has("publisher")) {
						JSONArray publisher = country.getJSONArray("publisher");
						countryConfig.setPrimary(parseAds(publisher));
					}
					if (country.has("publisher_interstitial")) {
						JSONArray interstitial = country.getJSONArray("publisher_interstitial");
						countryConfig.setSecondary(parseAds(interstitial));
					}
					
					if (name != null){
						adsByCountry.put(name, countryConfig);
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return adsByCountry;
	}

	/**
	 * Builds the list that the weighted draw walks. Entries without "id" are dropped, and a
	 * missing "weight" leaves the Priority's own default. The list is sorted by Priority's natural
	 * order, and that order decides which entry each range of draws lands on.
	 */
	private List<Priority> parseAds(JSONArray pubsJSON) {

		List<Priority> pubs = new ArrayList<Priority>();
		if (pubsJSON != null) {
			for (int i = 0, last = pubsJSON.length(); i < last; i++) {
				try {
					JSONObject pub = pubsJSON.getJSONObject(i);
					Priority priority = new Priority();
					Integer id = null;
					if (pub.has("id")) {
						id = pub.getInt("id");
						priority.setIndex(id.intValue());
					}
					if (pub.has("weight")) {
						priority.setWeight(pub.getInt("weight"));
					}
					if (id != null){
						pubs.add(priority);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (pubs != null && pubs.size() > 0){
				Collections.sort(pubs);
			}
		}
			
		return pubs;
	}
	
	/**
	 * Returns null when the device ISO is unknown or the country key maps to null. It returns the
	 * country's config when one exists, and otherwise the defaults. For example, device ISO "ES"
	 * becomes "es"; if "es" is absent, defaultAds is returned.
	 */
	public AdProviderConfig getCountryAds(){
		
		String iso = Utilities.getCountryISO();
		if (iso != null) {
			iso = iso.toLowerCase();
		}else{
			return null;
		}
		if (adsByCountry != null && adsByCountry.containsKey(iso)){
			AdProviderConfig ads = adsByCountry.get(iso);
			if (ads != null){
				return ads;
			}else{
				return null;
			}
		}
		
		return defaultAds;
	}
	
	public AdUnit pickPublisher(boolean isDefault){
		AdUnit returnPublisher = null;
		// Bails out when no config can be resolved for the device, even when isDefault would use
		// the defaults anyway.
		if (getCountryAds() == null || publishers == null)
			return returnPublisher;
		Integer punctual = pickAdId(isDefault);
		// -1 means the draw picked no entry.
		if (punctual >= 0 && publishers.containsKey(punctual)){
			returnPublisher = publishers.get(punctual);
		}
		return returnPublisher;
	}
	
	public AdUnit pickPublisherInterstitial(boolean isDefault){
		AdUnit returnPublisher = null;
		if (getCountryAds() == null || publishers == null)
			return returnPublisher;
		Integer punctual = pickInterstitialId(isDefault);
		if (punctual >= 0 && publishers.containsKey(punctual)){
			returnPublisher = publishers.get(punctual);
		}
		return returnPublisher;
	}

	private Integer pickAdId(boolean isDefault) {
		
		Integer punctual = -1;
		// isDefault forces the default lists. Otherwise the country config is used, which itself
		// falls back to the defaults.
		AdProviderConfig publishersConfig = isDefault ? defaultAds : getCountryAds();
		if (publishersConfig != null) {
			List<Priority> publishers = publishersConfig.getPrimary();
			if (publishers != null && publishers.size() > 0){
				int lastIndex = 0;
				// Draws 0–99 and takes the first entry whose running weight sum exceeds the draw.
				// With weights 30, 50, 20 and draw 45, the sums are 30 (not >45) and then 80, so
				// the second entry's index wins. If all weights sum to 45 or less, the result
				// stays -1.
				int weight = random.nextInt(100);
				for (int i = 0, last = publishers.size(); (i < last) && (punctual.intValue() == -1); i++) {
					Priority pub = publishers.get(i);
					lastIndex += pub.getWeight();
					punctual = lastIndex > weight ? pub.getIndex() : punctual;
				}
			}
		}
		
		return punctual;
	}
	
	private Integer pickInterstitialId(boolean isDefault) {
		
		Integer punctual = -1;
		AdProviderConfig publishersConfig = isDefault ? defaultAds : getCountryAds();
		if (publishersConfig != null) {
			List<Priority> publishers = publishersConfig.getSecondary();
			if (publishers != null && publishers.size() > 0){
				int lastIndex = 0;
				// Same cumulative draw as pickAdId, but over the secondary list.
				int weight = random.nextInt(100);
				for (int i = 0, last = publishers.size(); (i < last) && (punctual.intValue() == -1); i++) {
					Priority pub = publishers.get(i);
					lastIndex += pub.getWeight();
					punctual = lastIndex > weight ? pub.getIndex() : punctual;
				}
			}
		}
		
		return punctual;
	}

	/**
	 * Unlike the other parsers, this one lets a JSONException escape, which aborts parse and keeps
	 * the earlier publishers map. hasInterstitial defaults to false and weight defaults to 0.
	 * Parameter items lacking key or value are skipped.
	 */
	private Map<Integer, AdUnit> parsePublishers(JSONArray publishersJSON) throws JSONException {

		Map<Integer, AdUnit> publishers = new HashMap<Integer, AdUnit>();
		if (publishersJSON != null) {
			for (int i = 0, last = publishersJSON.length(); i < last; i++) {
				JSONObject pub = publishersJSON.getJSONObject(i);
				AdUnit pubConfig = new AdUnit();
				if (pub.has("id")) {
					pubConfig.setPriority(pub.getInt("id"));
				}
				if (pub.has("name")) {
					pubConfig.setName(pub.getString("name"));
				}
				if (pub.has("publisherID")) {
					pubConfig.setPublisherId(pub.getString("publisherID"));
				}
				if (pub.has("hasInterstitial")) {
					pubConfig.setEnabled(pub.getBoolean("hasInterstitial"));
				}else{
					pubConfig.setEnabled(false);
				}
				if (pub.has("weight")){
					pubConfig.setRank(pub.getInt("weight"));
				}else{
					pubConfig.setRank(0);
				}
				if (pub.has("parameters")) {
					HashMap<String, String> extras = new HashMap<String, String>();
					JSONArray parameters = pub.getJSONArray("parameters");
					for (int j = 0; j < parameters.length(); j++) {
						JSONObject element = parameters.getJSONObject(j);
						if (element.has("key") && element.has("value")) {
							extras.put(element.getString("key"), element.getString("value"));
						}
					}
					pubConfig.setExtras(extras);
				}
				// Keyed by the "id" stored as priority, so a repeated id keeps only the later
				// entry.
				publishers.put(pubConfig.getPriority(), pubConfig);
			}
		}
		return publishers;
	}
}
