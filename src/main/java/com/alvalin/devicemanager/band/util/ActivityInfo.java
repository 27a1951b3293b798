package com.alvalin.devicemanager.band.util;

/**
 * One row of the activity list. Type 0 opens altUrl, types 1 to 4 open url, and type 100 is the
 * "more activities" row.
 */
public class ActivityInfo {
    private final int type;
    private final String url;
    private final String altUrl;
    private final long activityId;
    private final int role;
    private final String name;

    public ActivityInfo(int type, String url, String altUrl, long activityId, int role, String name) {
        this.type = type;
        this.url = url;
        this.altUrl = altUrl;
        this.activityId = activityId;
        this.role = role;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getAltUrl() {
        return altUrl;
    }

    public long getActivityId() {
        return activityId;
    }

    public int getRole() {
        return role;
    }

    public String getName() {
        return name;
    }
}
