package com.norsalix.media.girlsnamemeanings.mywork;

/**
 * Keeps the name typed on the home screen for the screens that follow it.
 */
public class PreferenceManager {

    private static String userName = "";

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String name) {
        userName = name;
    }
}
