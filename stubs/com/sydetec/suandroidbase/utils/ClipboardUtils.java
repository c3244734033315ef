/*
 * Stands for the maker's base library clipboard helper (com.sydetec.suandroidbase), which is not
 * published: puts plain text on the system clipboard.
 */
package com.sydetec.suandroidbase.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
