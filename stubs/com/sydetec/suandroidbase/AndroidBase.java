/*
 * Stands for the maker's base library entry point (com.sydetec.suandroidbase), which is not
 * published. Written from the app's calls: init keeps the application context and the debug flag,
 * initTracker reads the tracker configuration from an XML resource. Nothing is sent anywhere.
 */
package com.sydetec.suandroidbase;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class AndroidBase {

    private static final String TAG = "AndroidBase";

    private static Context appContext;

    private static boolean debug;

    /** Tracker settings read by initTracker, keyed by each element's name attribute. */
    private static final Map<String, String> trackerConfig = new HashMap<>();

    public static void init(Context context, boolean debugMode) {
        appContext = context.getApplicationContext();
        debug = debugMode;
    }

    /**
     * Reads a plain resources XML (e.g. string ga_trackingId, bool ga_autoActivityTracking) into
     * the tracker settings. init must run first.
     */
    public static void initTracker(int xmlResId) {
        trackerConfig.clear();
        XmlResourceParser parser = appContext.getResources().getXml(xmlResId);
        try {
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    name = parser.getAttributeValue(null, "name");
                } else if (event == XmlPullParser.TEXT && name != null) {
                    trackerConfig.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    name = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "tracker config unreadable", e);
        } finally {
            parser.close();
        }
        if (debug) {
            Log.d(TAG, "tracker config " + trackerConfig);
        }
    }
}
