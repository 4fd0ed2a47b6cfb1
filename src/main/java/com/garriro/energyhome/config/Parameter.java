package com.garriro.energyhome.config;

/**
 * Values shared across screens.
 */
public class Parameter {
    /** The user's family role from getUserAndBillInfo: "1" family admin, "2" member. */
    public static String USER_TYPE = "";

    /** Showcase kinds, the "type" of index/getCorrectList and index/getCorrectScroll: 美家美妇, 乡村振兴, 脱贫攻坚. */
    public static final String ZNL_MJMF = "1";
    public static final String ZNL_XCZX = "2";
    public static final String ZNL_TPGJ = "3";

    /** The page where the app is downloaded; what a share links to. */
    public static final String APP_DOWNLOAD_URL = "https://app-api.example/download";
}
