/*
 * Stands for the maker's base library share helper (com.sydetec.suandroidbase), which is not
 * published: offers a text and its link to any app that takes ACTION_SEND text.
 */
package com.sydetec.suandroidbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ShareUtils {

    /** text may be null; the link is then shared alone. */
    public static void shareText(Context context, String link, String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text == null ? link : text + "\n" + link);
        Intent chooser = Intent.createChooser(send, null);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
