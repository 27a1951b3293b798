package com.alvalin.devicemanager.band.activities.menu;

/**
 * One entry of an activity page's menu: its title, the page callback it calls, its icon and type.
 */
public class ActDetailMenuItem {
    private final String title;
    private final String callback;
    private final String icon;
    private final int type;

    public ActDetailMenuItem(String title, String callback, String icon, int type) {
        this.title = title;
        this.callback = callback;
        this.icon = icon;
        this.type = type;
    }

    @Override
    public String toString() {
        return "ActDetailMenuItem[title=" + title + ", callback=" + callback + ", icon=" + icon + ", type=" + type + "]";
    }
}
