/*
 * Fetches ad banners over HTTP GET and sends tracking and beacon pings, each on an AsyncTask
 * background thread. asyncLoadNewBanner starts a BannerLoadTask, whose background step calls
 * loadNewBanner. That method opens the connection, hands the response stream to the parser created
 * in the constructor, and turns any failure into a ReceivedBanner carrying an error code. Back on
 * the UI thread, the task passes the result to the listener from setConnectionListener and, for a
 * successful banner with beacons, starts a BeaconPingTask that requests each beacon URL.
 * sendSomaTrackingPing runs separately: it builds a tracking URL from device identifiers and
 * package info and records a successful first ping in SharedPreferences.
 */
package com.smaato.soma.internal;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.smaato.soma.BannerStatus;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class HttpConnector implements HttpConnectorInterface {

    private static String TAG = "SOMA_HTTPConnector";
    /**
     * 5000 ms, used for both connect and read on banner requests but only for connect on beacon
     * pings; the tracking ping uses its own 10000 ms connect timeout.
     */
    private static int REQUEST_TIMEOUT = 5 * 1000;

    /**
     * Sent as the User-Agent header on banner and beacon requests, not on the tracking ping.
     */
    private String userAgent = "";

    /**
     * Every banner response stream is parsed by this one instance.
     */
    private XmlParserInterface parser = null;

    /**
     * Null until setConnectionListener is called; while null, finished loads reach nobody, though
     * beacons are still pinged.
     */
    private ConnectionListenerInterface mConnectionInterface = null;

    public HttpConnector(String userAgent) {
        this.userAgent = userAgent;
        parser = DefaultFactory.getDefaultFactory().createXmlParser();
    }

    /*
     * (non-Javadoc)
     * @see com.smaato.soma.internal.HttpConnectorInterface#sendSomaTrackingPing
     * (android.content.Context)
     */
    public void sendSomaTrackingPing(Context context) {
        // Returns at once; identifier lookup and the request happen on the task's background
        // thread.
        new TrackingPingTask().execute(context);
    }

    /**
     * Produces no result; every outcome, success or failure, is only written to the log.
     */
    private class TrackingPingTask extends AsyncTask<Context, Object, Void> {

        protected Void doInBackground(Context... params) {
            InputStream inStream = null;
            String udid = null;
            // first check if context is valid
            if ((params.length == 0) || (params[0] == null)) {
                // no valid context -> abort
                Log.e("SOMATracking", "No valid context found. Aborting!");
                return null;
            }
            Context contextForTracking = params[0];
            // 1. Retrieve DeviceID
            // * first: Use TelephonyManager:
            // needs android.permission.READ_PHONE_STATE
            if (contextForTracking
                    .checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_DENIED) {
                // Without READ_PHONE_STATE the telephony identifier is skipped and only ANDROID_ID
                // can identify the device.
                Log.w("SOMATracking", "Please enable permission READ_PHONE_STATE!");
            } else {
                try {
                    TelephonyManager tm = (TelephonyManager) contextForTracking
                            .getSystemService(Context.TELEPHONY_SERVICE);
                    if (tm != null) {
                        // A null device id, or any exception while reading it, leaves udid null,
                        // so ANDROID_ID alone decides whether a ping is sent.
                        String deviceId = tm.getDeviceId();
                        if (deviceId != null) {
                            udid = deviceId.toLowerCase();
                        }
                    }
                } catch (Exception e) {
                    // ignore
                    udid = null;
                }
            }
            // * second: Use Settings.Secure ANDROID_ID
            String ownid5 = android.provider.Settings.Secure.getString(
                    contextForTracking.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            try {
                // The ping is abandoned only when both identifiers are null or empty; for example,
                // no permission but a non-empty ANDROID_ID still sends a ping carrying only
                // ownid5.
                if ((udid == null || udid.length() == 0)
                        && (ownid5 == null || ownid5.length() == 0)) {
                    // no UDIDs found -> abort
                    Log.e("SOMATracking", "Unable to obtain UDID. Aborting!");
                    return null;
                }
            } catch (Exception e) {
                // error at UDID retrieval
                if ((e != null) && (e.getMessage() != null)) {
                    Log.e("SOMATracking", e.getMessage());
                } else {
                    Log.e("SOMATracking", "Error at UDID Retrieval!");
                }
            }
            // 2. send ping
            HttpURLConnection conn = null;
            try {
                // retrieve Package Info
                String packageName = contextForTracking.getPackageName();
                PackageInfo pInfo = contextForTracking.getPackageManager().getPackageInfo(
                        packageName, 0);
                // The package name doubles as the SharedPreferences file name, so the first-ping
                // flag is kept per app.
                String appName = pInfo.packageName;
                String appVersion = pInfo.versionName;
                // retrieve first call preference
                SharedPreferences settings = contextForTracking.getSharedPreferences(appName,
                        Context.MODE_PRIVATE);
                // Defaults to true, so firststart=true is sent on every attempt until one ping
                // gets HTTP 200.
                boolean firstCall = settings.getBoolean("firstping", true);
                // build URL
                StringBuffer urlSB = new StringBuffer("https://tracking.example/oapi/dl.jsp");
                // Values are URL-encoded as UTF-8, and each identifier is appended only when
                // non-empty, so a URL may carry ownid, ownid5 or both.
                urlSB.append("?app=").append(URLEncoder.encode(appName, "UTF-8"));
                if (udid != null && udid.length() != 0) {
                    urlSB.append("&ownid=").append(URLEncoder.encode(udid, "UTF-8"));
                }
                if (ownid5 != null && ownid5.length() != 0) {
                    urlSB.append("&ownid5=").append(URLEncoder.encode(ownid5, "UTF-8"));
                }
                urlSB.append("&version=").append(URLEncoder.encode(appVersion, "UTF-8"));
                // Appended as the literal text true or false.
                urlSB.append("&firststart=").append(firstCall);

                String urlString = urlSB.toString();
                Log.v("SOMATracking", "Download tracking ping: " + urlString);

                // a UDID was found, send ping
                // open connection
                URL smartedVersionURL = new URL(urlString);
                conn = (HttpURLConnection) smartedVersionURL.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(10000 /* milliseconds */);
                // connect
                conn.connect();

                // An error status such as 404 makes getInputStream throw, which lands in the catch
                // below and leaves the first-ping flag unchanged.
                inStream = conn.getInputStream();

                // Only an exact 200 counts as success; any other code leaves the flag set, so the
                // next ping again reports a first start.
                if (conn.getResponseCode() == 200) {
                    // successfully sent ping. Remember that for next time!
                    if (firstCall) {
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putBoolean("firstping", false);
                        // commit writes synchronously, which is acceptable here because this runs
                        // on the background thread.
                        editor.commit();
                    }
                    Log.v("SOMATracking", "Success");
                }

            } catch (Exception e) {
                // ignore
                if ((e != null) && (e.getMessage() != null)) {
                    Log.e("SOMATracking", e.getMessage());
                } else {
                    Log.e("SOMATracking", "Error at download of tracking ping!");
                }
            } finally {
                // The stream is closed before disconnecting, and a close failure is ignored so
                // disconnect still runs.
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
                if (conn != null) {
                    // do not take any chances -> always clean up
                    conn.disconnect();
                }
            }
            return null;
        }

    }

    /**
     * Blocks on the network and is called from BannerLoadTask's background thread. Returns null
     * only for a null URL; otherwise it returns either the parsed banner or an error banner, never
     * throwing.
     */
    public ReceivedBannerInterface loadNewBanner(String strURL) {

        ReceivedBannerInterface receivedBanner = null;
        InputStream inStream = null;
        if (strURL != null) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(strURL);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(REQUEST_TIMEOUT);
                urlConnection.setReadTimeout(REQUEST_TIMEOUT);

                // Sent on every banner request so the server sees the same agent string given to
                // the constructor.
                urlConnection.setRequestProperty("User-Agent", userAgent);

                // Now we are connected.
                urlConnection.connect();

                inStream = urlConnection.getInputStream();

                // The response code is not checked here; an error status makes getInputStream
                // throw, which ends up as NO_CONNECTION_ERROR below.
                receivedBanner = parser.doParsing(inStream);

            } catch (ParserException exception) {

                // Parser failures keep their own code and message on a fresh ReceivedBanner, so
                // the caller still gets an object instead of an exception.
                receivedBanner = new ReceivedBanner();
                ((ReceivedBanner) receivedBanner).setErrorCode(exception.code);
                ((ReceivedBanner) receivedBanner).setErrorMessage(exception.message);

            } catch (Exception e) {
                // Any other failure, such as a malformed URL, a timeout or an I/O error, is
                // reported uniformly as NO_CONNECTION_ERROR.
                receivedBanner = new ReceivedBanner();
                ((ReceivedBanner) receivedBanner)
                        .setErrorCode(ErrorCode.NO_CONNECTION_ERROR);
                ((ReceivedBanner) receivedBanner)
                        .setErrorMessage("Can't connect to the Server for ad fetching.");
            } finally {
                // Runs on success and on both error paths, releasing the stream and then the
                // connection.
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
                if (urlConnection != null) {
                    // do not take any chances -> always clean up
                    urlConnection.disconnect();
                }
            }
        }

        return receivedBanner;
    }

    /**
     * Loads one banner off the UI thread and delivers it on the UI thread, where the listener and
     * the beacon trigger are handled.
     */
    private class BannerLoadTask extends AsyncTask<String, Object, ReceivedBannerInterface> {

        protected ReceivedBannerInterface doInBackground(String... params) {
            return loadBanner(params);
        }

        protected void onPostExecute(ReceivedBannerInterface bannerObtained) {
            handleBannerResult(bannerObtained);
        }

        protected ReceivedBannerInterface loadBanner(String... params) {
            // Only the first URL is loaded; any further parameters are ignored.
            return loadNewBanner(params[0]);
        }

        protected void handleBannerResult(ReceivedBannerInterface receivedBanner) {
            Log.d(TAG, "Load async finished!");

            // The listener is told first, even when the banner is null or failed, so it always
            // learns that the load ended.
            if (mConnectionInterface != null) {
                mConnectionInterface.bannerDownloadComplete(receivedBanner);
            }
            // Beacons go out only for SUCCESS with a non-empty list; a failed banner notifies the
            // listener but pings nothing.
            if (receivedBanner != null
                    && ((ReceivedBanner) receivedBanner).getStatus() == BannerStatus.SUCCESS) {
                // send beacon url (async)
                // (only if success and beacons available)
                if (((ReceivedBanner) receivedBanner).getBeacons() != null
                        && !((ReceivedBanner) receivedBanner).getBeacons().isEmpty()) {

                    String[] emptyArray = new String[0];
                    // Passing a zero-length String array makes toArray allocate a correctly sized
                    // String[] for the varargs call.
                    String[] beacons = ((ReceivedBanner) receivedBanner).getBeacons()
                            .toArray(emptyArray);
                    // A separate task keeps the UI thread from waiting on beacon requests.
                    new BeaconPingTask().execute(beacons);
                }
            }
            super.onPostExecute(receivedBanner);
        }

    }

    /**
     * Requests each beacon URL once and discards the responses; nothing is reported back.
     */
    private class BeaconPingTask extends AsyncTask<String, Object, Void> {

        protected Void doInBackground(String... params) {
            return pingAll(params);
        }

        protected Void pingAll(String... urls) {
            // URLs are pinged one after another; since pingUrl catches every exception, one
            // failing beacon does not stop the rest.
            for (String beaconUrl : urls) {
                pingUrl(beaconUrl);
            }
            return null;
        }

        protected void pingUrl(String strURL) {
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(strURL);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setConnectTimeout(REQUEST_TIMEOUT);

                urlConnection.setRequestProperty("User-Agent", userAgent);

                // Now we are connected: reading the response code sends the request.
                urlConnection.connect();
                urlConnection.getResponseCode();

            } catch (Exception e) {
                // do nothing here
            } finally {
                // Errors are swallowed, but the connection is still released.
                if (urlConnection != null) {
                    // do not take any chances -> always clean up
                    urlConnection.disconnect();
                }
            }

        }

    }

    /**
     * Returns immediately; the result arrives later through the listener set by
     * setConnectionListener.
     */
    public void asyncLoadNewBanner(String strURL) {

        BannerLoadTask bannerLoadTask = new BannerLoadTask();
        Log.d(TAG, "Load async: " + strURL);
        // background task here fetches banner
        bannerLoadTask.execute(strURL);
    }

    public void setConnectionListener(ConnectionListenerInterface listener) {
        // Replaces any earlier listener, and passing null turns off notification.
        mConnectionInterface = listener;
    }
}
