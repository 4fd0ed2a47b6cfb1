package com.garriro.energyhome.util;

import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UIUtils {

    /**
     * An 11-digit mainland mobile number: 1, then 3-9, then nine digits.
     */
    public static boolean checkPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * Checks an 18-character mainland ID card number: length, 17 digits plus a digit or X, a real
     * birth date not in the future, and the ISO 7064 check digit. Returns "1" when valid,
     * otherwise the message to show.
     */
    public static String checkIDCode(String id) {
        if (id == null || id.length() != 18) {
            return "身份证号码长度应为18位";
        }
        id = id.toUpperCase();
        if (!id.matches("\\d{17}[0-9X]")) {
            return "身份证号码格式不正确";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birth = format.parse(id.substring(6, 14));
            if (birth.after(new Date()) || Integer.parseInt(id.substring(6, 10)) < 1900) {
                return "身份证出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if (checks.charAt(sum % 11) != id.charAt(17)) {
            return "身份证号码校验位错误";
        }
        return "1";
    }

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The text scaled by the user's text size multiple (SP "textSizeMultiple", 1 when unset),
     * relative to the TextView's own size. Null gives an empty text.
     */
    public static CharSequence setTextSpan(String text) {
        if (text == null) {
            text = "";
        }
        String multiple = SPUtils.getString("textSizeMultiple");
        float proportion = "".equals(multiple) ? 1f : Float.parseFloat(multiple);
        SpannableString span = new SpannableString(text);
        span.setSpan(new RelativeSizeSpan(proportion), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
