/*
 * Static access to the private "editor_config" SharedPreferences. It stores the install time,
 * whether a low-version notice was shown for each version code, and when a normal upgrade dialog
 * was last shown for each upgrade version.
 */
package com.sydetec.photoeditor.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydetec.photoeditor.EditorApplication;

public class PreferenceStore {

    private static SharedPreferences preferences;

    /**
     * Opens the preferences on first use from the application context and caches the handle in the
     * static field.
     */
    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = EditorApplication.getAppContext().getSharedPreferences("editor_config", Context.MODE_PRIVATE);
        }

        return preferences;
    }

    public static void recordInstallTime() {
        long currentTime = System.currentTimeMillis();
        // apply writes asynchronously, and each call overwrites the earlier install time.
        getPreferences().edit().putLong("install_time", currentTime).apply();
    }

    public static long getInstallTime() {
        return getPreferences().getLong("install_time", 0L);
    }

    /**
     * The key includes the version code, e.g. "is_version_low_show_42", so each version is tracked
     * on its own. An unset key reads false.
     */
    public static boolean isVersionLowShown(int versionCode) {
        return getPreferences().getBoolean("is_version_low_show_" + versionCode, false);
    }

    public static void markVersionLowShown(int versionCode) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean("is_version_low_show_" + versionCode, true);
        editor.apply();
    }

    /**
     * Returns 0 when no time is stored for this upgrade version.
     */
    public static long getLastNormalUpgradeDialogTime(int upgradeResVersion) {
        return getPreferences().getLong("last_show_normal_upgrade_dialog_time_" + upgradeResVersion, 0L);
    }

    public static void setLastNormalUpgradeDialogTime(int upgradeResVersion, long time) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong("last_show_normal_upgrade_dialog_time_" + upgradeResVersion, time);
        editor.apply();
    }
}
