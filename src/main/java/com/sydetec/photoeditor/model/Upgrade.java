/*
 * Read-only upgrade record: id, package, priority, title, subtitle, version code and name, upgrade
 * time, description and url. The fields have getters only, and no setter or constructor argument
 * sets them.
 */
package com.sydetec.photoeditor.model;

public class Upgrade extends IModel {

    /**
     * Three urgency levels declared as LOW, NORMAL, HIGH, so the ordinal rises with urgency.
     */
    public enum Priority {
        LOW, NORMAL, HIGH
    }

    private String id;

    private String pkg;

    private Priority priority;

    private String title;

    private String subtitle;

    private int versionCode;

    private String versionName;

    private String lc;

    private long upgradeTime;

    private String description;

    private String url;

    public String getId() {
        return id;
    }

    public String getPkg() {
        return pkg;
    }

    public Priority getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getLc() {
        return lc;
    }

    public long getUpgradeTime() {
        return upgradeTime;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
