package com.alvalin.devicemanager.band.activities.share;

/**
 * What an activity page asks to share: the page and its title, description and icon, the share
 * type (1 to 4) and the local image that the caller sets for the thumbnail.
 */
public class ShareData {
    private final int activitiesId;
    private final int type;
    private final int shareStatus;
    private final String title;
    private final String description;
    private final String iconUrl;
    private final String url;
    private String imagePath;

    public ShareData(int activitiesId, int type, int shareStatus, String title, String description,
            String iconUrl, String url) {
        this.activitiesId = activitiesId;
        this.type = type;
        this.shareStatus = shareStatus;
        this.title = title;
        this.description = description;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    public int getActivitiesId() {
        return activitiesId;
    }

    public int getType() {
        return type;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
