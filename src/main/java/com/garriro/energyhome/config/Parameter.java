package com.garriro.energyhome.config;

/**
 * Values shared across screens.
 */
public class Parameter {
    /** The user's family role from getUserAndBillInfo: "1" family admin, "2" member. */
    public static String USER_TYPE = "";
    /** The page where the app is downloaded; what a share links to. */
    public static final String APP_DOWNLOAD_URL = "https://app-api.example/download";
}
