/* Stand-in for the Nepali date converter library (com.rensavik.dateconverter, JitPack only, not served on
 * Maven Central): only the members this project calls, written from its callers. */
package com.rensavik.dateconverter;

/** A date as year, month (0-11) and day of month, with the day of the week (1 Sunday .. 7 Saturday) when known. */
public class Model {
    private int year;
    private int month;
    private int day;
    private int dayOfWeek;

    public Model() { }

    public Model(int year, int month, int day) { this(year, month, day, 0); }

    public Model(int year, int month, int day, int dayOfWeek) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.dayOfWeek = dayOfWeek;
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public int getDayOfWeek() { return dayOfWeek; }
    public void setDayOfWeek(int dayOfWeek) { this.dayOfWeek = dayOfWeek; }

    @Override public String toString() { return year + "-" + (month + 1) + "-" + day; }
}
