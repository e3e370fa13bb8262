/*
 * Formats timestamps and date strings as text, including relative Chinese labels for recent times.
 * formatTime2Chinese parses a string and counts calendar days to today with getDaysBetween; for
 * the same day it asks getTimesBetween for a minutes or hours label. The other methods are
 * separate formatters, plus one that builds a seconds-based string with a two-digit random suffix.
 */
package com.priritra.dfmeishi.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class TimeUtil {

    /**
     * convert a timestamp to string by specific format
     *
     * @param time    timestamp
     * @param pattern time format
     * @return a formatted string
     */
    public static String stampToStr(long time, String pattern) {
        // transform data from timestamp to original date
        Date date = new Date(time);
        // A null or empty pattern falls back to the full date-time format.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * format date to Chinese style
     *
     * @param time    date
     * @param pattern format
     * @return a formated string
     */
    public static String formatTime2Chinese(String time, String pattern) {
        // Any parse failure is caught and the input is returned as given; a date three or more
        // days away is also returned unchanged.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = sdf.parse(time);
            long dateTime = date.getTime();
            Calendar cDataTime = Calendar.getInstance();
            cDataTime.setTime(date);
            Calendar cToday = Calendar.getInstance();
            // The count is never negative, because getDaysBetween swaps its arguments so that the
            // earlier date comes first.
            int daysBetween = TimeUtil.getDaysBetween(cToday, cDataTime);
            switch (daysBetween) {
                case 0:
                    time = TimeUtil.getTimesBetween(dateTime);
                    break;
                case 1:
                    time = "昨天";
                    break;
                case 2:
                    time = "前天";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static String getTimesBetween(long timestamp) {
        long now = System.currentTimeMillis();
        long diff = now - timestamp;
        String times = "";
        if (diff < 0) {
            // 日期大于今天
            return "刚刚";
        }
        // For example, a 150-second difference is 2 minutes and gives "2分钟前"; 90 minutes gives
        // "1小时前".
        long seconds = diff / 1000;
        if (seconds < 60) {
            // 一分钟内
            return "刚刚";
        }
        long minutes = seconds / 60;
        if (minutes < 60) {
            // 一小时内
            times = minutes + "分钟前";
            return times;
        }
        long hours = minutes / 60;
        if (hours < 24) {
            // 一天内
            times = hours + "小时前";
            return times;
        }
        // A difference of 24 hours or more falls through and returns the empty string.
        return times;
    }


    public static int getDaysBetween(Calendar d1, Calendar d2) {
        // swap dates so that d1 is start and d2 is end
        if (d1.after(d2)) {
            Calendar swap = d1;
            d1 = d2;
            d2 = swap;
        }
        // Takes the day-of-year difference, then adds one full year length per year crossed. Day
        // 365 of a 365-day year to day 1 of the next gives 1 - 365 = -364, plus 365, which is 1.
        int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
        int y2 = d2.get(Calendar.YEAR);
        if (d1.get(Calendar.YEAR) != y2) {
            // Cloned so that stepping the year does not change the caller's Calendar.
            d1 = (Calendar) d1.clone();
            do {
                days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
                d1.add(Calendar.YEAR, 1);
            } while (d1.get(Calendar.YEAR) != y2);
        }
        return days;
    }

    public static String formatDate(String airTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The input is seconds since the epoch as a decimal string, scaled to milliseconds; a
        // non-numeric string throws NumberFormatException.
        String flightTime = sdf.format(new Date(Long.valueOf(airTime) * 1000L));
        return flightTime;
    }

    public static String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    public static String getRandomTime() {
        long nowTime = System.currentTimeMillis() / 1000;
        // nextInt(99) gives 0 to 98, % 90 folds that into 0 to 89, and + 10 makes 10 to 99, so
        // exactly two digits follow the seconds value.
        return String.valueOf(nowTime) + (new Random().nextInt(99) % 90 + 10);
    }
}
