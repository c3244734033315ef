/*
 * Stands for the maker's base library app check (com.sydetec.suandroidbase), which is not
 * published. Written from its caller: WebFragment asks whether the app its lifelyus:// links open
 * is installed.
 */
package com.sydetec.suandroidbase;

import android.content.pm.PackageManager;

public class AppChecker {

    /** The app that lifelyus:// links open; the same package the app's rate action points at. */
    public static final String LIFELYUS_PACKAGE = "com.lifelyus.android";

    public static boolean isAppInstalled(PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(LIFELYUS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
