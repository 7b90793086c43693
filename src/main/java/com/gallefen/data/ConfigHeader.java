/*
 * Holds the query fields of the config requests; the constructor leaves version null until the
 * caller assigns it.
 */
package com.gallefen.data;

/**
 * The query of the config requests; version is the app's versionName.
 */
public class ConfigHeader {
    public int appId;
    public int platId;
    public String version;

    public ConfigHeader(int appId, int platId) {
        this.appId = appId;
        this.platId = platId;
    }
}
