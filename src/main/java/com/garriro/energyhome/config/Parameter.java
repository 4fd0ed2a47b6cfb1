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

    /** Activity types sent as "type" to index/getIntegralList: 0环境整治、1家风文明、2互助帮扶、3创业就业、4乡村治理. */
    public static final String JFJY_QJXD = "0";
    public static final String JFJY_JFWM = "1";
    /** Learning and training items are published under the 家风文明 type. */
    public static final String JFJY_XXPX = "1";
    public static final String JFJY_GYBF = "2";
    public static final String JFJY_CXJY = "3";
    public static final String JFJY_XCZL = "4";
}
