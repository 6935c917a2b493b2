/*
 * Fetches JSON through UrlPlus.readUrlInJson with UTF-8 and turns it into the app's data objects:
 * driver and team standings, session comments, a live session with its results, the circuit
 * calendar and the next race. Each public method is static and keeps no state, so the methods can
 * be called in any order. Each one reads a URL, walks the JSON array or object and copies named
 * fields into setters. Standings and results are keyed by position, circuits by circuit_id and
 * sessions by session_id, while comments keep array order. A field missing from the JSON makes get
 * return null, so the next getter call throws and the exception leaves the method.
 */
package com.gm.f1data.facade;

import com.gm.androidlibraries.utility.UrlPlus;
import com.gm.f1data.data.Circuit;
import com.gm.f1data.data.ClasificationDriver;
import com.gm.f1data.data.ClasificationTeam;
import com.gm.a.model.Comment;
import com.gm.f1data.data.Result;
import com.gm.f1data.data.Session;
import com.gm.f1data.util.CalendarPlus;
import com.gm.f1data.util.StringPlus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonNode;

/**
 * Holds no fields; every URL comes in as an argument, and the comment and session methods expect
 * templates containing %@ placeholders.
 */
public class FacadeDinamic
{

    /**
     * Reads a JSON array of standings entries and returns them keyed by position. For example, an
     * entry with driver_id 2 and position 2 is stored under 2L. Points are kept as text, so a
     * value such as 221.5 is stored unchanged. Two entries with the same position leave only the
     * later one in the map, and an empty array gives an empty map.
     */
    public static HashMap<Long, ClasificationDriver> getMapClasificationDrivers(String urlClasificationDrivers)
            throws Exception
    {
        // [{"driver_id":1,"points":"221.5","position":1},{"driver_id":2,"points":"198","position":2},{"driver_id":10,"points":"
        HashMap<Long, ClasificationDriver> mapClasificationDrivers = new HashMap();
        ClasificationDriver clasificationDriver = null;
        JsonNode objectClasificationDriver = null;
        JsonNode jsonNode = null;
        jsonNode = (JsonNode) UrlPlus.readUrlInJson(urlClasificationDrivers, "UTF-8");
        Iterator<JsonNode> iterator = jsonNode.iterator();
        while (iterator.hasNext())
        {
            clasificationDriver = new ClasificationDriver();
            objectClasificationDriver = iterator.next();
            clasificationDriver.setDriver_id(objectClasificationDriver.get("driver_id").getLongValue());
            clasificationDriver.setPoints(objectClasificationDriver.get("points").getTextValue());
            clasificationDriver.setPosition(objectClasificationDriver.get("position").getLongValue());
            // Keyed by position rather than driver_id, so callers look drivers up by rank.
            mapClasificationDrivers.put(clasificationDriver.getPosition(), clasificationDriver);
        }
        return mapClasificationDrivers;
    }

    /**
     * Same walk as getMapClasificationDrivers but over team entries with team_id: keyed by
     * position, points kept as text, and a later duplicate position replacing an earlier one.
     */
    public static HashMap<Long, ClasificationTeam> getMapClasificationTeams(String urlClasificationTeams)
            throws Exception
    {
        HashMap<Long, ClasificationTeam> mapClasificationTeams = new HashMap();
        ClasificationTeam clasificationTeam = null;
        JsonNode objectClasificationTeam = null;
        JsonNode jsonNode = null;
        jsonNode = (JsonNode) UrlPlus.readUrlInJson(urlClasificationTeams, "UTF-8");
        Iterator<JsonNode> iterator = jsonNode.iterator();
        while (iterator.hasNext())
        {
            clasificationTeam = new ClasificationTeam();
            objectClasificationTeam = iterator.next();
            clasificationTeam.setTeam_id(objectClasificationTeam.get("team_id").getLongValue());
            clasificationTeam.setPoints(objectClasificationTeam.get("points").getTextValue());
            clasificationTeam.setPosition(objectClasificationTeam.get("position").getLongValue());
            mapClasificationTeams.put(clasificationTeam.getPosition(), clasificationTeam);
        }
        return mapClasificationTeams;
    }

    public static List<Comment> getMapComments(String urlComments, String language, Long idSession)
            throws Exception
    {
        List<Comment> listComments = new ArrayList();
        // replaceFirst takes a regex, and %@ holds no special regex characters, so each call swaps
        // only the first literal occurrence; the order of the two calls decides which value lands
        // in which placeholder.
        JsonNode jsonNode = (JsonNode) UrlPlus.readUrlInJson(
                urlComments.replaceFirst("%@", language).replaceFirst("%@", String.valueOf(idSession)), "UTF-8");
        Comment comment = null;
        Iterator<JsonNode> iterator = jsonNode.iterator();
        while (iterator.hasNext())
        {
            comment = new Comment();
            JsonNode objectComments = iterator.next();
            comment.setDate(objectComments.get("date").getTextValue());
            comment.setLap(objectComments.get("lap").getTextValue());
            // Text passes through StringPlus.replaceString with a newline and an empty string
            // before it is stored, while date and lap stay as raw text.
            comment.setText(StringPlus.replaceString(objectComments.get("text").getTextValue(), "\n", ""));
            listComments.add(comment);
        }
        return listComments;
    }

    /**
     * Fetches one session document, with the URL's first %@ replaced by idSession. Its results
     * array is parsed by getMapResults into a map keyed by position. Then actual_lap, session_id,
     * status and flag from its session object are copied onto the same Session.
     */
    public static Session getSessionWithMapResults(String urlSession, Long idSession)
            throws Exception
    {
        Session session = new Session();
        JsonNode object = (JsonNode) UrlPlus.readUrlInJson(urlSession.replaceFirst("%@", String.valueOf(idSession)),
                "UTF-8");

        JsonNode arrayResult = object.get("results");

        session.setMapResult(getMapResults(arrayResult));

        // se adapta la session...
        JsonNode objectSession = object.get("session");
        session.setActual_lap(objectSession.get("actual_lap").getTextValue());
        session.setSession_id(objectSession.get("session_id").getLongValue());
        session.setStatus(objectSession.get("status").getLongValue());
        session.setFlag(objectSession.get("flag").getTextValue());
        return session;
    }

    /**
     * Builds one Result per array element, keyed by position like the standings, so a repeated
     * position keeps only the last element.
     */
    private static HashMap<Long, Result> getMapResults(JsonNode arrayResults)
    {
        JsonNode objectResult = null;
        HashMap<Long, Result> mapResult = new HashMap();
        Result result = null;

        Iterator<JsonNode> iterator = arrayResults.iterator();
        while (iterator.hasNext())
        {
            objectResult = iterator.next();
            result = new Result();
            result.setDriver_id(objectResult.get("driver_id").getLongValue());
            result.setGap(objectResult.get("gap").getTextValue());
            result.setPitstops(objectResult.get("pitstops").getLongValue());
            result.setPosition(objectResult.get("position").getLongValue());
            try
            {
                // out is normalised to a Long flag: a JSON true gives 1 and false gives 0. If this
                // boolean read throws, the catch reads the node as a long instead and stores that
                // value as it is.
                boolean booleanOut = Boolean.valueOf(objectResult.get("out").asBoolean());
                if (booleanOut)
                {
                    result.setOut(new Long(1));
                }
                else
                {
                    result.setOut(new Long(0));
                }
            }
            catch (Exception e)
            {
                result.setOut(objectResult.get("out").getLongValue());
            }
            mapResult.put(result.getPosition(), result);
        }
        return mapResult;
    }

    /**
     * Reads the calendar array and keys each circuit by circuit_id, so a repeated circuit_id keeps
     * only the last entry. Circuit start and end dates stay as text, while the nested sessions
     * array goes through getMapSession, where dates become calendars.
     */
    public static HashMap<Long, Circuit> getMapCircuits(String urlCalendars)
            throws Exception
    {
        HashMap<Long, Circuit> listCircuits = new HashMap<Long, Circuit>();
        JsonNode jsonNode = (JsonNode) UrlPlus.readUrlInJson(urlCalendars, "UTF-8");

        JsonNode objectCircuit = null;
        JsonNode arraySession = null;
        Circuit circuit = null;
        Iterator<JsonNode> iterator = jsonNode.iterator();
        while (iterator.hasNext())
        {
            objectCircuit = iterator.next();
            circuit = new Circuit();
            circuit.setCircuit_id(objectCircuit.get("circuit_id").getLongValue());
            circuit.setCountry_id(objectCircuit.get("country_id").getLongValue());
            circuit.setEvent_id(objectCircuit.get("event_id").getLongValue());
            circuit.setEnd_date(objectCircuit.get("end_date").getTextValue());
            circuit.setName(objectCircuit.get("name").getTextValue());

            arraySession = objectCircuit.get("sessions");
            circuit.setMapSession(getMapSession(arraySession));

            circuit.setShort_name(objectCircuit.get("short_name").getTextValue());
            circuit.setStart_date(objectCircuit.get("start_date").getTextValue());
            listCircuits.put(circuit.getCircuit_id(), circuit);
        }
        return listCircuits;
    }

    /**
     * Public, so other code can parse a sessions array directly. It keys each Session by
     * session_id and converts start_date and end_date with CalendarPlus.getCalendarOfString.
     */
    public static HashMap<Long, Session> getMapSession(JsonNode arraySession)
    {
        JsonNode objectSession = null;
        Session session = null;
        HashMap<Long, Session> mapSession = new HashMap<Long, Session>();

        Iterator<JsonNode> iterator = arraySession.iterator();
        while (iterator.hasNext())
        {
            objectSession = iterator.next();
            session = new Session();
            session.setSession_id(objectSession.get("session_id").getLongValue());
            session.setStatus(objectSession.get("status").getLongValue());
            session.setType(objectSession.get("type").getLongValue());
            session.setActual_lap(objectSession.get("actual_lap").getTextValue());
            session.setEnd_date(CalendarPlus.getCalendarOfString(objectSession.get("end_date").getTextValue()));
            session.setStart_date(CalendarPlus.getCalendarOfString(objectSession.get("start_date").getTextValue()));
            mapSession.put(session.getSession_id(), session);
        }
        return mapSession;
    }

    /**
     * Reads a single circuit object rather than an array, copies the same fields as getMapCircuits
     * and passes its sessions to processArraySession.
     */
    public static Circuit getNextRace(String urlNextRace)
            throws Exception
    {
        Circuit nextRace = new Circuit();
        JsonNode objectNextRace = (JsonNode) UrlPlus.readUrlInJson(urlNextRace, "UTF-8");

        nextRace.setCircuit_id(objectNextRace.get("circuit_id").getLongValue());
        nextRace.setCountry_id(objectNextRace.get("country_id").getLongValue());
        nextRace.setEvent_id(objectNextRace.get("event_id").getLongValue());
        nextRace.setEnd_date(objectNextRace.get("end_date").getTextValue());
        nextRace.setName(objectNextRace.get("name").getTextValue());
        nextRace.setShort_name(objectNextRace.get("short_name").getTextValue());
        nextRace.setStart_date(objectNextRace.get("start_date").getTextValue());
        nextRace.setMapSession(processArraySession(objectNextRace.get("sessions")));
        return nextRace;
    }

    /**
     * Builds the same session_id-keyed map, with the same fields and date conversion, as
     * getMapSession.
     */
    private static HashMap<Long, Session> processArraySession(JsonNode arraySession)
    {
        HashMap<Long, Session> listSession = new HashMap<Long, Session>();

        JsonNode objectSession = null;
        Session session = null;
        Iterator<JsonNode> iterator = arraySession.iterator();
        while (iterator.hasNext())
        {
            objectSession = iterator.next();
            session = new Session();
            session.setSession_id(objectSession.get("session_id").getLongValue());
            session.setStatus(objectSession.get("status").getLongValue());
            session.setType(objectSession.get("type").getLongValue());
            session.setActual_lap(objectSession.get("actual_lap").getTextValue());
            session.setEnd_date(CalendarPlus.getCalendarOfString(objectSession.get("end_date").getTextValue()));
            session.setStart_date(CalendarPlus.getCalendarOfString(objectSession.get("start_date").getTextValue()));
            listSession.put(session.getSession_id(), session);
        }
        return listSession;
    }
}
