package com.zenvavik.app.utils;

import java.util.Locale;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The server sends states as text, "0" for no; any other non-empty value is yes.
     */
    public static boolean getBoolean(String state) {
        return !isEmpty(state) && !"0".equals(state);
    }

    /**
     * The text form of a state: "1" for yes, "0" for no.
     */
    public static String getYesNo(boolean state) {
        return state ? "1" : "0";
    }

    /**
     * Sex, job and location joined by tabs, e.g. "男\t设计师\t北京". Only sex 1 and 2 add text, and an
     * empty job or location is left out.
     */
    public static String getIntroduceStr(int sex, String job, String location) {
        StringBuilder builder = new StringBuilder();
        switch (sex) {
            case 1:
                builder.append("男").append("\t");
                break;
            case 2:
                builder.append("女").append("\t");
                break;
        }
        if (!isEmpty(job)) {
            builder.append(job).append("\t");
        }
        if (!isEmpty(location)) {
            builder.append(location);
        }
        return builder.toString();
    }

    /**
     * Splits labels joined by "|"; an empty text gives null.
     */
    public static String[] getStrArray(String str) {
        if (isEmpty(str)) {
            return null;
        }
        return str.split("\\|");
    }

    /**
     * The number with three decimals, e.g. 116.40387 gives "116.404".
     */
    public static String getDoubleFormatPoint3(double value) {
        return String.format(Locale.US, "%.3f", value);
    }
}
