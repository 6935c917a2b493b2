/*
 * Builds in-memory maps of circuits, countries, teams, drivers, news, the next race and
 * classifications for one language, by reading a static JSON document and several other JSON URLs
 * while the object is being constructed. The constructor calls loadDataStatic, which parses each
 * section of the static document into a fresh HashMap, fetches the classifications through
 * FacadeDinamic, and then merges calendar circuits, driver result stats and driver details into
 * the maps already built. The order of these steps matters because each merge step looks up
 * entries in mapCircuits or mapDriver, so those maps must be filled first. Image URLs are made by
 * replacing the first "%@" in a format string from the parent class with an id, ISO code or short
 * name. The getters return the map fields themselves, and the setters replace them without any
 * further merging.
 */
package com.gm.f1data.facade;

import com.gm.androidlibraries.utility.UrlPlus;
import com.gm.f1data.data.Circuit;
import com.gm.f1data.data.ClasificationDriver;
import com.gm.f1data.data.ClasificationTeam;
import com.gm.f1data.data.Country;
import com.gm.f1data.data.Driver;
import com.gm.f1data.data.News;
import com.gm.f1data.data.Session;
import com.gm.f1data.data.Team;
import com.gm.f1data.util.CalendarPlus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

public class FacadeStatic extends FacadeInit {

    private String              tag                    = "FacadeStatic";
    private HashMap<Long, Country> mapCountry;
    private HashMap<Long, Team> mapTeam;
    private HashMap<Long, Driver> mapDriver;
    /**
     * Keyed by the position of each item in the JSON news array, counting from 0, not by any id
     * taken from the data.
     */
    private HashMap<Long, News>   mapNews;
    private HashMap<Long, Circuit> mapCircuits;
    private HashMap<Long, ClasificationDriver> mapClasificationDriver;
    private HashMap<Long, ClasificationTeam> mapClasificationTeam;

    /**
     * The next race with all its details, including the sessions.
     */
    private Circuit nextRace;

    /**
     * Any exception thrown while fetching or parsing propagates out of the constructor, so no
     * instance exists unless all the data was loaded.
     */
    public FacadeStatic(String language, String country) throws Exception {
        super(country);
        loadDataStatic(getUrlDataStatic(), language);
    }

    /**
     * Read static information for the given language from the given URL
     * 
     * @param url
     *            URL of the static data, completed with the language
     * @param language
     *            language of the data
     * @throws Exception
     */
    private synchronized void loadDataStatic(String url, String language)
            throws Exception {
        // Only the first "%@" in the URL is replaced. For example, a format ending in data_%@.json
        // with language "es" is read as data_es.json.
        JsonNode objectDataStatic;
        // Read file with Json
        objectDataStatic = (JsonNode) UrlPlus.readUrlInJson(url.replaceFirst(
                "%@", language), "UTF-8");

        // Array of circuits
        JsonNode arrayCircuits = objectDataStatic.get("circuits");
        // If the document has no "circuits" key, get returns null and the iterator call inside
        // processArrayCircuits throws a NullPointerException, which aborts the whole load. The
        // other sections below behave the same way.
        processArrayCircuits(arrayCircuits);

        // Array of countries
        JsonNode arrayCountries = objectDataStatic.get("countries");
        processArrayCountries(arrayCountries);

        // Array of Team and Drivers
        JsonNode arrayTeams = objectDataStatic.get("drivers");
        // The "drivers" key holds teams, each with its own nested drivers. Processing it fills
        // both mapTeam and mapDriver.
        processArrayTeams(arrayTeams);

        // Array of News
        JsonNode arrayNews = objectDataStatic.get("news");
        // The language is passed on so that each news creation date is formatted for it.
        processArrayNews(arrayNews, language);

        // Next Race
        JsonNode objectNextRace = objectDataStatic.get("next_race");
        processObjectNextRace(objectNextRace);

        // Obtain classifications
        mapClasificationDriver = FacadeDinamic
                .getMapClasificationDrivers(getUrlClasificationDrivers());
        mapClasificationTeam = FacadeDinamic
                .getMapClasificationTeams(getUrlClasificationTeams());
        // The three merge steps must come after the processArray calls above, because they read
        // mapCircuits and mapDriver and assume both are already filled.
        unionCircuitsDinamicAndStatic();
        unionDriverStats();
        unionDriverDatas();

    }

    /**
     * Add the race results stats to the drivers
     * 
     * @throws Exception
     */
    private void unionDriverStats() throws Exception {
        JsonNode jsonArray;
        // The stats document is a JSON array of objects, each with a "driver_id" and an array of
        // integers under "results".
        jsonArray = (JsonNode) UrlPlus.readUrlInJson(getUrlStatsDrivers(),
                "UTF-8");
        Iterator<JsonNode> statsIterator = jsonArray.iterator();
        while (statsIterator.hasNext()) {
            JsonNode objectDriverStat = statsIterator.next();
            // Stats entries are matched to drivers by id, and the Driver object is updated in
            // place. Because teams hold the same Driver objects, the results also show up through
            // mapTeam.
            Driver driver = mapDriver.get(objectDriverStat.get("driver_id")
                    .getLongValue());
            if (driver == null) {
                continue;	// stats of a driver that the static list does not hold
            }
            driver.setListResultsRace(toArray(objectDriverStat.get("results")));
            mapDriver.put(driver.getDriver_id(), driver);
        }
    }

    /**
     * Transform a JSONNode of Ints to Object[]
     * 
     * @param jsonNode
     *            array node of ints
     * @return the values as an Object[]
     */
    private Object[] toArray(JsonNode jsonNode) {
        // The array is sized from the node's element count and filled in iteration order. For
        // example, [3, 1, 12] becomes an Object[] holding the boxed Integers 3, 1 and 12.
        Object[] arr = new Object[jsonNode.size()];
        int i = 0;
        Iterator<JsonNode> arrI = jsonNode.iterator();
        while (arrI.hasNext()) {
            int value = arrI.next().getIntValue();
            arr[i] = value;
            i++;
        }
        return arr;
    }

    /**
     * Add the Datas to the mapDriver
     * @throws Exception
     */
    private void unionDriverDatas() throws Exception {
        // This document is a JSON object keyed by the driver id as a string, not an array. The
        // third argument is passed through to UrlPlus unchanged.
        JsonNode jsonDataDrivers = (JsonNode) UrlPlus.readUrlInJson(
                getUrlDataDrivers(), "UTF-8", false);
        Iterator<Map.Entry<Long, Driver>> driversI = mapDriver.entrySet().iterator();
        while (driversI.hasNext()) {
            Map.Entry<Long, Driver> nodeDriver = driversI.next();
            Driver driver = nodeDriver.getValue();
            // A long id of 7 is looked up under the key "7". Drivers with no entry keep these
            // fields unset and get no image URL.
            JsonNode objectDriver = jsonDataDrivers.get(String.valueOf(driver.getDriver_id()));
            if (objectDriver != null) {
                driver.setDateBirth(objectDriver.get("fechaNac").getTextValue());
                driver.setPlaceBirth(objectDriver.get("lugarNac").getTextValue());
                driver.setVictories(objectDriver.get("victorias").getLongValue());
                driver.setPodiums(objectDriver.get("podios").getLongValue());
                driver.setPolePositions(objectDriver.get("poles").getLongValue());
                driver.setChampionships(objectDriver.get("titulos").getLongValue());
                
                String urlImage= this.getUrlDriverFormat();
                // The driver image URL is built from the short name. A format of d_%@.png and a
                // short name of ABC gives d_ABC.png.
                urlImage= urlImage.replaceFirst("%@", driver.getShort_name());
                driver.setImageDriver(urlImage);
                mapDriver.put(driver.getDriver_id(), driver);
            }
        }
    }

    /**
     * Merge the Circuit obtain dinamic and the circuits obtain static
     * 
     * @throws Exception
     */
    private void unionCircuitsDinamicAndStatic() throws Exception {
        HashMap<Long, Circuit> mapCircuitsDinamic;
        // The calendar circuits drive the loop, so a static circuit that is absent from the
        // calendar stays in mapCircuits without any event, dates or sessions.
        mapCircuitsDinamic = FacadeDinamic.getMapCircuits(getUrlCalendars());

        // For each circuits
        Iterator<Map.Entry<Long, Circuit>> circuitsI = mapCircuitsDinamic
                .entrySet().iterator();

        // Get the data to enhance de information
        while (circuitsI.hasNext()) {
            Map.Entry<Long, Circuit> nodeMapCircuit = circuitsI.next();
            Circuit circuitDinamic = nodeMapCircuit.getValue();
            Circuit circuitStatic;
            try {
                // When the calendar holds a circuit id that the static list lacks, get returns
                // null and the first setter throws. The catch below then uses the calendar circuit
                // as it is. The static record keeps its country, laps, length, records and image,
                // while the calendar overwrites its event, dates, names and sessions.
                circuitStatic = mapCircuits.get(circuitDinamic.getCircuit_id());
                circuitStatic.setEvent_id(circuitDinamic.getEvent_id());
                circuitStatic.setEnd_date(circuitDinamic.getEnd_date());
                circuitStatic.setName(circuitDinamic.getName());
                circuitStatic.setMapSession(circuitDinamic.getMapSession());
                circuitStatic.setShort_name(circuitDinamic.getShort_name());
                circuitStatic.setStart_date(circuitDinamic.getStart_date());

            } catch (Exception e) {
                // lonely circuits
                circuitStatic = circuitDinamic;
            }
            // The key is the circuit id in both branches. The merged or calendar-only circuit
            // therefore replaces or adds the entry under that id.
            mapCircuits
                    .put(circuitStatic.getCircuit_id(), circuitStatic);
        }
    }

    /**
     * Processed and reads data from circuits into mapCircuits
     * 
     * @param arrayCircuits
     *            array of circuits
     */
    private void processArrayCircuits(JsonNode arrayCircuits) {
        Circuit circuit;
        // A new map is created on every call, so earlier circuits are discarded. If the array
        // holds a circuit id twice, the later entry wins.
        mapCircuits = new HashMap<Long, Circuit>();
        Iterator<JsonNode> circuits = arrayCircuits.iterator();
        JsonNode objectCircuit;
        while (circuits.hasNext()) {
            objectCircuit = circuits.next();
            // Create the object to the circuit
            circuit = new Circuit();
            circuit.setCircuit_id(objectCircuit.get("circuit_id")
                    .getLongValue());
            circuit.setCountry_id(objectCircuit.get("country_id")
                    .getLongValue());
            circuit.setLaps(objectCircuit.get("laps").getLongValue());
            circuit.setLength(objectCircuit.get("length").getTextValue());
            circuit.setNameCity(objectCircuit.get("name").getTextValue());
            circuit.setRace_distance(objectCircuit.get("race_distance")
                    .getTextValue());
            circuit.setRecord_driver(objectCircuit.get("record_driver")
                    .getTextValue());
            circuit.setRecord_lap_time(objectCircuit.get("record_lap_time")
                    .getTextValue());
            circuit.setRecord_year(objectCircuit.get("record_year")
                    .getTextValue());

            // Add image
            String urlImage= this.getUrlCircuitFormat();
            // For example, a format of c_%@.png and circuit id 5 gives c_5.png.
            urlImage= urlImage.replaceFirst("%@", String.valueOf(circuit.getCircuit_id()));
            circuit.setImageCircuit(urlImage);
            mapCircuits.put(circuit.getCircuit_id(), circuit);
        }
    }

    /**
     * Processed and reads data from countries into mapCountry
     * 
     * @param arrayCountries
     *            array of countries
     */
    private void processArrayCountries(JsonNode arrayCountries) {
        Country country;
        mapCountry = new HashMap<Long, Country>();
        Iterator<JsonNode> countries = arrayCountries.iterator();
        JsonNode objectCountry;
        while (countries.hasNext()) {
            objectCountry = countries.next();
            country = new Country();
            country.setCountry_id(objectCountry.get("country_id")
                    .getLongValue());
            country.setGmt(objectCountry.get("gmt").getLongValue());
            country.setIso_code(objectCountry.get("iso_code").getTextValue());
            country.setName(objectCountry.get("name").getTextValue());

            // Add image
            String urlImage= this.getUrlFlagFormat();
            // The flag URL is built from the ISO code rather than from the numeric country id.
            urlImage= urlImage.replaceFirst("%@", country.getIso_code());
            country.setFlag(urlImage);
            mapCountry.put(country.getCountry_id(), country);
        }
    }

    /**
     * Processed and reads data from teams into mapTeam and mapDriver
     * 
     * @param arrayTeams
     *            array of teams with their drivers
     */
    private void processArrayTeams(JsonNode arrayTeams) {
        Team team;
        mapTeam = new HashMap<Long, Team>();
        // mapDriver is created here, before any team is processed, because processArrayDrivers
        // adds each team's drivers into it.
        mapDriver = new HashMap<Long, Driver>();
        Iterator<JsonNode> teams = arrayTeams.iterator();
        JsonNode objectTeam;
        while (teams.hasNext()) {
            objectTeam = teams.next();
            team = new Team();
            // Get the drivers
            team.setMapDriver(processArrayDrivers(objectTeam.get("drivers")));

            team.setTeam_id(objectTeam.get("team_id").getLongValue());
            team.setName(objectTeam.get("name").getTextValue());
            team.setShort_name(objectTeam.get("short_name").getTextValue());

            // Add image
            String urlImage= this.getUrlCarFormat();
            // If there is no short_name, String.valueOf turns the null into the text "null" inside
            // the URL.
            urlImage= urlImage.replaceFirst("%@", String.valueOf(team.getShort_name()));
            team.setImageCar(urlImage);
            mapTeam.put(team.getTeam_id(), team);

        }
    }

    /**
     * Processed and reads data from drivers and return a map
     * 
     * @param arrayDrivers
     *            array of drivers
     * @return the drivers by id
     */
    private HashMap<Long, Driver> processArrayDrivers(JsonNode arrayDrivers) {
        Driver driver;
        // Each team's drivers are collected in a separate map, which becomes the team's own driver
        // map.
        HashMap<Long, Driver> mapDriverAux =  new HashMap<Long, Driver>();

        Iterator<JsonNode> drivers = arrayDrivers.iterator();
        JsonNode objectDriver;
        while (drivers.hasNext()) {
            objectDriver = drivers.next();
            driver = new Driver();
            // This data come in diferent type
            try {
                driver.setActive(objectDriver.get("active").asLong());
            } catch (Exception e) {
                boolean active = Boolean.valueOf(objectDriver.get("active")
                        .getBooleanValue());
                if (active)
                    driver.setActive(new Long(1));
                else
                    driver.setActive(new Long(0));
            }
            driver.setCountry_id(objectDriver.get("country_id").getLongValue());
            driver.setDriver_id(objectDriver.get("driver_id").getLongValue());
            driver.setName(objectDriver.get("name").getTextValue());
            driver.setNumber(objectDriver.get("number").getLongValue());
            driver.setShort_name(objectDriver.get("short_name").getTextValue());
            mapDriverAux.put(driver.getDriver_id(), driver);
        }
        // The team map and the global map hold the same Driver objects. If a driver id appears
        // under two teams, mapDriver keeps the later one, while each team keeps its own.
        mapDriver.putAll(mapDriverAux);
        return mapDriverAux;
    }

    /**
     * Processed and reads data from news into mapNews
     * 
     * @param arrayNews
     *            array of news
     * @param language
     *            language used to format the creation date
     */
    public void processArrayNews(JsonNode arrayNews, String language) {
        News news;
        mapNews = new HashMap<Long, News>();
        // A running counter supplies the news keys, so entries keep their array order as 0, 1, 2
        // and so on.
        long i = 0;
        Iterator<JsonNode> newsIterator = arrayNews.iterator();
        JsonNode objectNews;
        while (newsIterator.hasNext()) {
            objectNews = newsIterator.next();
            news = new News();
            news.setContent(objectNews.get("content").getTextValue());
            news.setImage(objectNews.get("image").getTextValue());
            news.setTitle(objectNews.get("title").getTextValue());

            news.setCreatedFormated(objectNews.get("created").getTextValue(),
                    language);
            // The image path is split at its last dot, so pic.jpg gives pic.44x44.jpg and
            // pic.480x320.jpg. An image path without a dot makes substring throw
            // StringIndexOutOfBoundsException.
            String imagen = news.getImage().substring(0,
                    news.getImage().lastIndexOf("."));
            String type = news.getImage()
                    .substring(news.getImage().lastIndexOf("."));
            news.setImageIco(imagen + ".44x44" + type);
            news.setImageWeb(imagen + ".480x320" + type);
            mapNews.put(i++, news);
        }
    }

    /**
     * Processed and reads the next race into a Circuit
     * 
     * @param objectNextRace
     *            object of the next race
     */
    private void processObjectNextRace(JsonNode objectNextRace)  {

        // Create object NextRace
        nextRace = new Circuit();
        // nextRace is built on its own from the "next_race" object. It is not stored in
        // mapCircuits and is not merged with the calendar data.
        nextRace.setCircuit_id(objectNextRace.get("circuit_id").getLongValue());
        nextRace.setCountry_id(objectNextRace.get("country_id").getLongValue());
        nextRace.setEvent_id(objectNextRace.get("event_id").getLongValue());
        nextRace.setEnd_date(objectNextRace.get("end_date").getTextValue());
        nextRace.setName(objectNextRace.get("name").getTextValue());
        nextRace.setShort_name(objectNextRace.get("short_name").getTextValue());
        nextRace.setStart_date(objectNextRace.get("start_date").getTextValue());
        nextRace.setMapSession(processArraySession(objectNextRace.get("sessions")));

    }

    /**
     * Processed and reads the sessions of nextRace into a map of sessions
     * 
     * @param arraySession
     *            array of sessions
     * @return the sessions by id
     */
    private HashMap<Long, Session> processArraySession(JsonNode arraySession) {
        // Sessions are keyed by session_id, so a repeated id keeps only the last session.
        HashMap<Long, Session> listSession = new HashMap<Long, Session>();
        Session session;
        Iterator<JsonNode> sessions = arraySession.iterator();
        JsonNode objectSession;
        while (sessions.hasNext()) {
            objectSession = sessions.next();
            session = new Session();
            session.setSession_id(objectSession.get("session_id")
                    .getLongValue());
            session.setStatus(objectSession.get("status").getLongValue());
            session.setType(objectSession.get("type").getLongValue());
            session.setActual_lap(objectSession.get("actual_lap")
                    .getTextValue());
            // The date strings are turned into calendars by CalendarPlus.getCalendarOfString
            // before they are stored.
            session.setEnd_date(CalendarPlus.getCalendarOfString(objectSession
                    .get("end_date").getTextValue()));
            session.setStart_date(CalendarPlus.getCalendarOfString(objectSession
                    .get("start_date").getTextValue()));
            listSession.put(session.getSession_id(), session);
        }

        return listSession;
    }

    public Circuit getNextRace() {
        return nextRace;
    }

    public void setNextRace(Circuit nextRace) {
        this.nextRace = nextRace;
    }

    public HashMap<Long, Country> getMapCountry() {
        return mapCountry;
    }

    public void setMapCountry(HashMap<Long, Country> mapCountry) {
        this.mapCountry = mapCountry;
    }

    public HashMap<Long, Team> getMapTeam() {
        return mapTeam;
    }

    public void setMapTeam(HashMap<Long, Team> mapTeam) {
        this.mapTeam = mapTeam;
    }

    /**
     * This returns the live map that the loading steps filled. Its Driver objects are shared with
     * the driver maps inside each Team.
     */
    public HashMap<Long, Driver> getMapDriver() {
        return mapDriver;
    }

    public void setMapDriver(HashMap<Long, Driver> mapDriver) {
        this.mapDriver = mapDriver;
    }

    public HashMap<Long, News> getMapNews() {
        return mapNews;
    }

    public void setMapNews(HashMap<Long, News> mapNews) {
        this.mapNews = mapNews;
    }

    public HashMap<Long, Circuit> getMapCircuits() {
        return mapCircuits;
    }

    /**
     * Replacing the circuits does not repeat the calendar merge, and nextRace is left as it was.
     */
    public void setMapCircuits(HashMap<Long, Circuit> mapCircuits) {
        this.mapCircuits = mapCircuits;
    }

    public HashMap<Long, ClasificationDriver> getMapClasificationDriver() {
        return mapClasificationDriver;
    }

    public void setMapClasificationDriver(
            HashMap<Long, ClasificationDriver> mapClasificationDriver) {
        this.mapClasificationDriver = mapClasificationDriver;
    }

    public HashMap<Long, ClasificationTeam> getMapClasificationTeam() {
        return mapClasificationTeam;
    }

    public void setMapClasificationTeam(
            HashMap<Long, ClasificationTeam> mapClasificationTeam) {
        this.mapClasificationTeam = mapClasificationTeam;
    }

}
