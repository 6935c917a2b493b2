/*
 * Loads the app's remote configuration once, in the constructor, and exposes it through getters:
 * data URLs, URL formats, refresh values, forum settings and ad network identifiers. The
 * constructor reads one JSON document and copies each named member into a field; its location
 * comes from the f1data.configUrl system property or a built-in default. It then picks the ad
 * setting to use. That is the per-country entry whose country matches the given one ignoring case,
 * or the publicityDefault entry when none matches. A missing key throws out of the constructor, so
 * no half-filled instance is returned.
 */
package com.gm.f1data.facade;

import com.gm.androidlibraries.utility.UrlPlus;
import com.gm.f1data.data.PublicityConcrete;
import com.gm.f1data.data.PublicityCountry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * Instances are filled only by the constructor's read. The setters let callers override single
 * values afterwards with no checks, while the forum values have getters only.
 */
public class FacadeInit
{

    /**
     * These three names are both the labels of the ad networks and the keys of their sections in
     * the config JSON, read in loadDataStatic.
     */
    public static final String PUBLICITY_ADMOB = "AdMob";
    public static final String PUBLICITY_QUATTRO = "Quattro";
    public static final String PUBLICITY_ADSENSE = "AdSense";

    private String urlPublicMore;
    private String urlDataStatic;
    private String urlCalendars;
    private String urlClasificationDrivers;
    private String urlClasificationTeams;
    private String urlComments;
    private String urlSession;
    private String urlNews;
    private String urlNextRace;
    private String urlStatsDrivers;
    private String urlDataDrivers;
    private String quattro_publisherId;
    private String quattro_siteId;

    private String admob_publisherId;
    private String adsense_clientId;
    private String adsense_companyName;
    private String adsense_appName;
    private String adsense_keywords;
    private String adsense_channelId;
    private boolean adsense_isTestEnabled;

    /**
     * Filled from refrescoEnespera, refrescoEnvivo and refrescoEstatico through getLongValue.
     */
    private Long refreshPending;
    private Long refreshInLive;
    private Long refreshStatic;

    private String urlCarFormat;
    private String urlDriverFormat;
    private String urlCircuitFormat;
    private String urlFlagFormat;

    /**
     * The ad setting chosen for the constructor's country, or the publicityDefault one when no
     * country entry matches.
     */
    private PublicityConcrete publicityConcrete;

    // FORO
    private String idForumES;
    private String idForumEN;
    private boolean isForumEnabled;
    private String urlForum;
    private String urlPostForum;
    private Long refreshForum;

    /**
     * country selects the per-country ad setting; null or empty skips the search and uses
     * publicityDefault. The whole load happens here, so building an instance performs the network
     * read before returning and throws if it fails.
     */
    public FacadeInit(String country)
            throws Exception
    {
        loadDataStatic(country);

    }

    private void loadDataStatic(String country)
            throws Exception
    {
        // The config location can be changed without rebuilding by setting the f1data.configUrl
        // system property.
        JsonNode objectDataInit = (JsonNode) UrlPlus.readUrlInJson(
                System.getProperty("f1data.configUrl", "http://data-host.example/F1/config_publicity.json"), "UTF-8", false);

        // JSON key names differ from the field names: urlPublicidadMore fills urlPublicMore,
        // urlDatosEstaticos fills urlDataStatic and urlResults fills urlSession.
        urlPublicMore = objectDataInit.get("urlPublicidadMore").getTextValue();
        urlDataStatic = objectDataInit.get("urlDatosEstaticos").getTextValue();
        urlCalendars = objectDataInit.get("urlCalendar").getTextValue();
        urlClasificationDrivers = objectDataInit.get("urlClassificationDrivers").getTextValue();
        urlClasificationTeams = objectDataInit.get("urlClassificationTeams").getTextValue();
        urlComments = objectDataInit.get("urlComments").getTextValue();
        urlSession = objectDataInit.get("urlResults").getTextValue();
        urlNews = objectDataInit.get("urlNews").getTextValue();
        urlNextRace = objectDataInit.get("urlNextRace").getTextValue();
        urlStatsDrivers = objectDataInit.get("urlStatsDrivers").getTextValue();
        urlDataDrivers = objectDataInit.get("urlDataDrivers").getTextValue();

        refreshPending = objectDataInit.get("refrescoEnespera").getLongValue();
        refreshInLive = objectDataInit.get("refrescoEnvivo").getLongValue();
        refreshStatic = objectDataInit.get("refrescoEstatico").getLongValue();

        urlCarFormat = objectDataInit.get("urlCarFormat").getTextValue();
        urlCircuitFormat = objectDataInit.get("urlCircuitFormat").getTextValue();
        urlDriverFormat = objectDataInit.get("urlDriverFormat").getTextValue();
        urlFlagFormat = objectDataInit.get("urlFlagFormat").getTextValue();

        // IDsUrlForo must be an object with es and en text members, one forum id for each.
        JsonNode objectIdsForo = objectDataInit.get("IDsUrlForo");
        idForumES = objectIdsForo.get("es").getTextValue();
        idForumEN = objectIdsForo.get("en").getTextValue();

        // forumEnabled, urlForo, urlPostForo and refrescoForo fill the forum settings exposed by
        // the getters at the end of the class.
        isForumEnabled = Boolean.valueOf(objectDataInit.get("forumEnabled").getBooleanValue());
        urlForum = objectDataInit.get("urlForo").getTextValue();
        urlPostForum = objectDataInit.get("urlPostForo").getTextValue();
        refreshForum = objectDataInit.get("refrescoForo").getLongValue();

        // Publicidad

        admob_publisherId = objectDataInit.get(PUBLICITY_ADMOB).get("publisherID").getTextValue();

        // Each network's section is looked up by the constant of the same name, so renaming a
        // constant changes which JSON key is read.
        JsonNode objectQuattro = objectDataInit.get(PUBLICITY_QUATTRO);
        quattro_publisherId = objectQuattro.get("publisherID").getTextValue();
        quattro_siteId = objectQuattro.get("siteID").getTextValue();

        JsonNode objectAdSense = objectDataInit.get(PUBLICITY_ADSENSE);
        adsense_clientId = objectAdSense.get("clientID").getTextValue();
        adsense_companyName = objectAdSense.get("companyName").getTextValue();
        adsense_appName = objectAdSense.get("appName").getTextValue();
        adsense_keywords = objectAdSense.get("keywords").getTextValue();
        adsense_channelId = objectAdSense.get("channelID").getTextValue();
        adsense_isTestEnabled = Boolean.valueOf(objectAdSense.get("isTestEnabled").getBooleanValue());

        // Publicidad por país
        JsonNode arrayPublicityCountry = objectDataInit.get("publicityCountries");

        // lista de todos los países (PublicityCountry) que están en el archivo JSON
        List<PublicityCountry> listPublicityCountry = readListPublicityCountries(arrayPublicityCountry);

        // Obtenemos el publicConcrete en base al active country
        PublicityConcrete publicityConcreteSearch = findPublicityDefaultForCountry(listPublicityCountry, country);

        // Example: with country FR and entries only for ES and IT, the search returns null and the
        // top-level publicityDefault is used; with es, the ES entry is used.
        if (publicityConcreteSearch == null)
        {
            // No se ha encontrado publicidad para el país: se usa la publicityDefault
            publicityConcrete = readPublicityConcrete(objectDataInit.get("publicityDefault"));
        }
        else
        {
            // Se ha encontrado publicidad para el país y pasa a ser la publicidad objetivo
            publicityConcrete = publicityConcreteSearch;
        }
    }

    /**
     * Turns each element of publicityCountries into a PublicityCountry carrying its country text
     * and the ad setting read from that element's own publicityDefault object. The list keeps JSON
     * order, which matters because the search stops at the first match.
     */
    private List<PublicityCountry> readListPublicityCountries(JsonNode arrayJsonCountries)
    {
        List<PublicityCountry> listPublicitySpecificAux = new ArrayList<PublicityCountry>();
        JsonNode objectPublicitySpecific = null;
        PublicityCountry publicitySpecific = null;
        Iterator<JsonNode> iteratorPublicitySpecific = arrayJsonCountries.iterator();
        while (iteratorPublicitySpecific.hasNext())
        {
            objectPublicitySpecific = iteratorPublicitySpecific.next();
            publicitySpecific = new PublicityCountry();

            // Obtenemos el país en forma de texto que se comparará con el país activo
            String country = objectPublicitySpecific.get("country").getTextValue();
            // Adaptamos el contenido del JSON al objeto PublicityConcrete
            PublicityConcrete publicityConcrete = readPublicityConcrete(objectPublicitySpecific.get("publicityDefault"));
            publicitySpecific.addPublicityItem(country, publicityConcrete);
            listPublicitySpecificAux.add(publicitySpecific);
        }
        return listPublicitySpecificAux;
    }

    /**
     * Reads name and timeRefresh from an ad-setting object; the top-level default and each country
     * entry share this shape.
     */
    private PublicityConcrete readPublicityConcrete(JsonNode objectPublicityConcrete)
    {
        String name = objectPublicityConcrete.get("name").getTextValue();
        Long timeRefresh = objectPublicityConcrete.get("timeRefresh").getLongValue();
        return new PublicityConcrete(name, timeRefresh);
    }

    /**
     * Scans in list order and stops at the first entry whose country equals the given one ignoring
     * case, so later duplicates are never used. Returns null for a null or empty country, an empty
     * list or no match, and the caller then falls back to the default.
     */
    private PublicityConcrete findPublicityDefaultForCountry(List<PublicityCountry> listPublicitySpecific,
            String country)
    {
        PublicityConcrete publicityConcrete = null;
        if ((country == null) || (country.equals("")))
        {
            return publicityConcrete;
        }

        boolean found = false;
        Iterator<PublicityCountry> iterator = listPublicitySpecific.iterator();
        while (iterator.hasNext() && !found)
        {
            PublicityCountry publicityCountry = iterator.next();
            if (country.equalsIgnoreCase(publicityCountry.getCountry()))
            {
                found = true;
                publicityConcrete = publicityCountry.getPublicityConcrete();
            }
        }
        return publicityConcrete;
    }

    public String getUrlPublicMore()
    {
        return urlPublicMore;
    }

    public void setUrlPublicMore(String urlPublicMore)
    {
        this.urlPublicMore = urlPublicMore;
    }

    public String getUrlDataStatic()
    {
        return urlDataStatic;
    }

    public void setUrlDataStatic(String urlDataStatic)
    {
        this.urlDataStatic = urlDataStatic;
    }

    public String getUrlCalendars()
    {
        return urlCalendars;
    }

    public void setUrlCalendars(String urlCalendars)
    {
        this.urlCalendars = urlCalendars;
    }

    public String getUrlClasificationDrivers()
    {
        return urlClasificationDrivers;
    }

    public void setUrlClasificationDrivers(String urlClasificationDrivers)
    {
        this.urlClasificationDrivers = urlClasificationDrivers;
    }

    public String getUrlClasificationTeams()
    {
        return urlClasificationTeams;
    }

    public void setUrlClasificationTeams(String urlClasificationTeams)
    {
        this.urlClasificationTeams = urlClasificationTeams;
    }

    public String getUrlComments()
    {
        return urlComments;
    }

    public void setUrlComments(String urlComments)
    {
        this.urlComments = urlComments;
    }

    public String getUrlSession()
    {
        return urlSession;
    }

    public void setUrlSession(String urlSession)
    {
        this.urlSession = urlSession;
    }

    public String getUrlNews()
    {
        return urlNews;
    }

    public void setUrlNews(String urlNews)
    {
        this.urlNews = urlNews;
    }

    public String getUrlNextRace()
    {
        return urlNextRace;
    }

    public void setUrlNextRace(String urlNextRace)
    {
        this.urlNextRace = urlNextRace;
    }

    public String getUrlStatsDrivers()
    {
        return urlStatsDrivers;
    }

    public void setUrlStatsDrivers(String urlStatsDrivers)
    {
        this.urlStatsDrivers = urlStatsDrivers;
    }

    /**
     * getLongValue yields a primitive, so after the constructor the refresh values are non-null
     * unless a setter later stores null.
     */
    public Long getRefreshPending()
    {
        return refreshPending;
    }

    public void setRefreshPending(Long refreshPending)
    {
        this.refreshPending = refreshPending;
    }

    public Long getRefreshInLive()
    {
        return refreshInLive;
    }

    public void setRefreshInLive(Long refreshInLive)
    {
        this.refreshInLive = refreshInLive;
    }

    public String getUrlCarFormat()
    {
        return urlCarFormat;
    }

    public void setUrlCarFormat(String urlCarFormat)
    {
        this.urlCarFormat = urlCarFormat;
    }

    public String getUrlCircuitFormat()
    {
        return urlCircuitFormat;
    }

    public void setUrlCircuitFormat(String urlCircuitFormat)
    {
        this.urlCircuitFormat = urlCircuitFormat;
    }

    public String getUrlFlagFormat()
    {
        return urlFlagFormat;
    }

    public void setUrlFlagFormat(String urlFlagFormat)
    {
        this.urlFlagFormat = urlFlagFormat;
    }

    /**
     * Read from publisherID in the Quattro section, while siteID fills the site id.
     */
    public String getQuattro_publisherId()
    {
        return quattro_publisherId;
    }

    public void setQuattro_publisherId(String quattroPublisherId)
    {
        quattro_publisherId = quattroPublisherId;
    }

    public String getQuattro_siteId()
    {
        return quattro_siteId;
    }

    public void setQuattro_siteId(String quattroSiteId)
    {
        quattro_siteId = quattroSiteId;
    }

    public Long getRefreshStatic()
    {
        return refreshStatic;
    }

    public void setRefreshStatic(Long refreshStatic)
    {
        this.refreshStatic = refreshStatic;
    }

    public String getUrlDriverFormat()
    {
        return urlDriverFormat;
    }

    public void setUrlDriverFormat(String urlDriverFormat)
    {
        this.urlDriverFormat = urlDriverFormat;
    }

    public String getUrlDataDrivers()
    {
        return urlDataDrivers;
    }

    public void setUrlDataDrivers(String urlDataDrivers)
    {
        this.urlDataDrivers = urlDataDrivers;
    }

    /**
     * Read from publisherID in the AdMob section.
     */
    public String getAdmob_publisherId()
    {
        return admob_publisherId;
    }

    public void setAdmob_publisherId(String admobPublisherId)
    {
        admob_publisherId = admobPublisherId;
    }

    public String getAdsense_clientId()
    {
        return adsense_clientId;
    }

    public void setAdsense_clientId(String adsenseClientId)
    {
        adsense_clientId = adsenseClientId;
    }

    public String getAdsense_companyName()
    {
        return adsense_companyName;
    }

    public void setAdsense_companyName(String adsenseCompanyName)
    {
        adsense_companyName = adsenseCompanyName;
    }

    public String getAdsense_appName()
    {
        return adsense_appName;
    }

    public void setAdsense_appName(String adsenseAppName)
    {
        adsense_appName = adsenseAppName;
    }

    public String getAdsense_keywords()
    {
        return adsense_keywords;
    }

    public void setAdsense_keywords(String adsenseKeywords)
    {
        adsense_keywords = adsenseKeywords;
    }

    public String getAdsense_channelId()
    {
        return adsense_channelId;
    }

    public void setAdsense_channelId(String adsenseChannelId)
    {
        adsense_channelId = adsenseChannelId;
    }

    /**
     * Read from isTestEnabled in the AdSense section.
     */
    public boolean isAdsense_isTestEnabled()
    {
        return adsense_isTestEnabled;
    }

    public void setAdsense_isTestEnabled(boolean adsenseIsTestEnabled)
    {
        adsense_isTestEnabled = adsenseIsTestEnabled;
    }

    /**
     * Returns the ad setting chosen in the constructor, unless setPublicityConcrete has replaced
     * it.
     */
    public PublicityConcrete getPublicityConcrete()
    {
        return publicityConcrete;
    }

    public void setPublicityConcrete(PublicityConcrete publicityConcrete)
    {
        this.publicityConcrete = publicityConcrete;
    }

    /**
     * These forum getters return values read once in the constructor; nothing in the class changes
     * them afterwards.
     */
    public String getIdForumES()
    {
        return idForumES;
    }

    public String getIdForumEN()
    {
        return idForumEN;
    }

    public boolean isForumEnabled()
    {
        return isForumEnabled;
    }

    public String getUrlForum()
    {
        return urlForum;
    }

    public String getUrlPostForum()
    {
        return urlPostForum;
    }

    public Long getRefreshForum()
    {
        return refreshForum;
    }

}
