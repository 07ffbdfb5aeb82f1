package com.zenvavik.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times from the server are epoch milliseconds; a birthday is shown and typed as "yyyy-MM-dd".
 */
public class DateUtil {

    private static final String DAY_PATTERN = "yyyy-MM-dd";
    private static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private static final String[] CONSTELLATIONS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month on which its second sign begins. */
    private static final int[] CONSTELLATION_START = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * A date from text of epoch milliseconds; empty text gives null.
     */
    public static Date getDate(String millis) {
        if (StringUtil.isEmpty(millis)) {
            return null;
        }
        return new Date(Long.parseLong(millis));
    }

    /**
     * Full years from the birthday to today.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        if (nowMonth < birthMonth
                || (nowMonth == birthMonth && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * 星座, e.g. 3月21日 gives "白羊座".
     */
    public static String getConstellation(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day < CONSTELLATION_START[month] ? CONSTELLATIONS[month] : CONSTELLATIONS[month + 1];
    }

    /**
     * The day as "yyyy-MM-dd".
     */
    public static String getTime(Date date) {
        return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * The epoch milliseconds of a "yyyy-MM-dd" day; text that does not parse gives 0.
     */
    public static long getTime(String day) {
        try {
            return new SimpleDateFormat(DAY_PATTERN, Locale.CHINA).parse(day).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The time as "yyyy-MM-dd HH:mm".
     */
    public static String getTime(long millis) {
        return new SimpleDateFormat(MINUTE_PATTERN, Locale.CHINA).format(new Date(millis));
    }

    /**
     * How long ago the time was: "刚刚", "5分钟前", "3小时前", "2天前", and after a week the day itself.
     */
    public static String getApartTime(long millis) {
        long apart = System.currentTimeMillis() - millis;
        if (apart < MINUTE) {
            return "刚刚";
        } else if (apart < HOUR) {
            return apart / MINUTE + "分钟前";
        } else if (apart < DAY) {
            return apart / HOUR + "小时前";
        } else if (apart < 7 * DAY) {
            return apart / DAY + "天前";
        }
        return getTime(new Date(millis));
    }
}
