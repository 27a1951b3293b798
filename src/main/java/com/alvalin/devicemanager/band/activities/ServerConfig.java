package com.alvalin.devicemanager.band.activities;

/**
 * Where the activity pages are served: the event site that the QR scanner also accepts.
 */
public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return "https://run-event.service.example";
    }
}
