// Stand-in for Calendar of the haibin CalendarView library 3.x (package com.haibin.calendarview).
// Written for this project from the way the app uses it; it is not the library's code and covers
// only what the app calls.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * One day of the calendar (month 1..12) with an optional mark: a scheme text and colour drawn in
 * the day's cell. Equal to another Calendar of the same date, whatever the marks.
 */
public class Calendar {

    /** An extra mark entry of a day. */
    public static class Scheme {
        public Scheme() {
        }
    }

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    /** Whether the day carries a mark (a scheme text or a scheme entry). */
    boolean hasScheme() {
        return (scheme != null && scheme.length() > 0) || !schemes.isEmpty();
    }

    static Calendar of(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.year = year;
        calendar.month = month;
        calendar.day = day;
        return calendar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Calendar)) {
            return false;
        }
        Calendar other = (Calendar) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** The date as "yyyyMMdd", e.g. "20240307"; the key of {@link CalendarView#setSchemeDate}. */
    @Override
    public String toString() {
        return year + "" + (month < 10 ? "0" + month : String.valueOf(month))
                + (day < 10 ? "0" + day : String.valueOf(day));
    }
}
