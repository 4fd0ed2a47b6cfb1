package com.garriro.energyhome.util;

public class Utils {
    /**
     * 13812345678 becomes 138****5678.
     */
    public static String hidePhoneNum(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Keeps the first 6 and last 4 characters of an ID number and stars the rest. Null gives "".
     */
    public static String hideId(String id) {
        if (id == null) {
            return "";
        }
        if (id.length() <= 10) {
            return id;
        }
        StringBuilder sb = new StringBuilder(id.substring(0, 6));
        for (int i = 6; i < id.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(id.substring(id.length() - 4)).toString();
    }
}
