/*
 * Stands for the maker's base library store helper (com.sydetec.suandroidbase), which is not
 * published: opens an app's store page, in the store app when one is there, on the web otherwise.
 */
package com.sydetec.suandroidbase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydetec.suandroidbase.AppChecker;

public class MarketUtils {

    /** Opens this app's own store page, where the user can rate it. */
    public static void rate(Activity activity) {
        openStore(activity, "details?id=" + activity.getPackageName());
    }

    /**
     * Opens the store page of the package named by target. A target in query form (name=value,
     * as WebFragment passes when the lifelyus:// app is missing) is the install referrer for that
     * app instead.
     */
    public static void openMarket(Context context, String target) {
        if (target.contains("=")) {
            openStore(context, "details?id=" + AppChecker.LIFELYUS_PACKAGE + "&referrer=" + Uri.encode(target));
        } else {
            openStore(context, "details?id=" + target);
        }
    }

    private static void openStore(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + path));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/" + path));
            context.startActivity(intent);
        }
    }
}
