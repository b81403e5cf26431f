/* Stand-in for the Nepali date converter library (com.rensavik.dateconverter, JitPack only, not served on
 * Maven Central): only the members this project calls, written from its callers. */
package com.rensavik.dateconverter;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts dates between the Bikram Sambat (BS) calendar and the Gregorian (AD) calendar, BS 2000 to 2090
 * (AD 1943-04-14 to 2034-04). Arguments given as year, month, day take a month from 1 to 12; a Model holds
 * its month from 0 to 11 (as Android's date pickers and Calendar do).
 */
public class DateConverter {
    /** 1 Baisakh 2000 BS is 14 April 1943 AD. */
    private static final int FIRST_BS_YEAR = 2000;
    private static final int ANCHOR_AD_YEAR = 1943;
    private static final int ANCHOR_AD_MONTH = Calendar.APRIL;
    private static final int ANCHOR_AD_DAY = 14;

    /**
     * Days in each BS month (Baisakh .. Chaitra), one row per year from 2000: the published BS calendar,
     * as listed in the npm package nepali-date-converter 3.4.0 (MIT); 2000-2080 agree with ad-bs-converter 0.5.0.
     */
    private static final int[][] MONTH_DAYS = {
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2000
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2001
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2002
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2003
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2004
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2005
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2006
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2007
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 29, 31}, // 2008
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2009
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2010
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2011
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30}, // 2012
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2013
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2014
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2015
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30}, // 2016
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2017
            {31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2018
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2019
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2020
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2021
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2022
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2023
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2024
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2025
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2026
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2027
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2028
            {31, 31, 32, 31, 32, 30, 30, 29, 30, 29, 30, 30}, // 2029
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2030
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2031
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2032
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2033
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2034
            {30, 32, 31, 32, 31, 31, 29, 30, 30, 29, 29, 31}, // 2035
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2036
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2037
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2038
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30}, // 2039
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2040
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2041
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2042
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30}, // 2043
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2044
            {31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2045
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2046
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2047
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2048
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2049
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2050
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2051
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2052
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2053
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2054
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2055
            {31, 31, 32, 31, 32, 30, 30, 29, 30, 29, 30, 30}, // 2056
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2057
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2058
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2059
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2060
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2061
            {30, 32, 31, 32, 31, 31, 29, 30, 29, 30, 29, 31}, // 2062
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2063
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2064
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2065
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 29, 31}, // 2066
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2067
            {31, 31, 32, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2068
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2069
            {31, 31, 31, 32, 31, 31, 29, 30, 30, 29, 30, 30}, // 2070
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2071
            {31, 32, 31, 32, 31, 30, 30, 29, 30, 29, 30, 30}, // 2072
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2073
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2074
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2075
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2076
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2077
            {31, 31, 31, 32, 31, 31, 30, 29, 30, 29, 30, 30}, // 2078
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2079
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 30}, // 2080
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2081
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2082
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2083
            {31, 32, 31, 32, 31, 30, 30, 30, 29, 29, 30, 31}, // 2084
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 29, 31}, // 2085
            {31, 31, 32, 31, 31, 31, 30, 29, 30, 29, 30, 30}, // 2086
            {31, 31, 32, 31, 31, 31, 30, 30, 29, 30, 30, 30}, // 2087
            {30, 31, 32, 32, 30, 31, 30, 30, 29, 30, 30, 30}, // 2088
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2089
            {30, 32, 31, 32, 31, 30, 30, 30, 29, 30, 30, 30}, // 2090
    };

    public static int lastBsYear() { return FIRST_BS_YEAR + MONTH_DAYS.length - 1; }

    public static int firstBsYear() { return FIRST_BS_YEAR; }

    /** Days in BS month (0..11) of BS year. */
    public static int daysInMonth(int bsYear, int month0) {
        checkBsYear(bsYear);
        return MONTH_DAYS[bsYear - FIRST_BS_YEAR][month0];
    }

    /** The AD date of the BS date year, month (1-12), day; the result's month is 0-11. */
    public Model getEnglishDate(int year, int month, int day) {
        Calendar c = toEnglish(year, month - 1, day);
        return new Model(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.DAY_OF_WEEK));
    }

    /** The AD date (a Calendar at midnight) of a BS date held in a Model (month 0-11). */
    public Calendar getEnglishDate(Model nepaliDate) {
        return toEnglish(nepaliDate.getYear(), nepaliDate.getMonth(), nepaliDate.getDay());
    }

    /** The BS date of the AD date year, month (1-12), day; the result's month is 0-11. */
    public Model getNepaliDate(int year, int month, int day) {
        Calendar ad = new GregorianCalendar(year, month - 1, day);
        return toNepali(ad);
    }

    /** The BS date of an AD date held in a Calendar. */
    public Model getNepaliDate(Calendar adDate) {
        return toNepali(new GregorianCalendar(adDate.get(Calendar.YEAR), adDate.get(Calendar.MONTH), adDate.get(Calendar.DAY_OF_MONTH)));
    }

    /** Today's date in BS. */
    public Model getTodayNepaliDate() { return getNepaliDate(Calendar.getInstance()); }

    private static Calendar toEnglish(int bsYear, int month0, int day) {
        checkBsYear(bsYear);
        if (month0 < 0 || month0 > 11) throw new IllegalArgumentException("BS month out of range: " + month0);
        if (day < 1 || day > daysInMonth(bsYear, month0)) throw new IllegalArgumentException("BS day out of range: " + day);
        int days = 0;
        for (int y = FIRST_BS_YEAR; y < bsYear; y++) for (int d : MONTH_DAYS[y - FIRST_BS_YEAR]) days += d;
        for (int m = 0; m < month0; m++) days += MONTH_DAYS[bsYear - FIRST_BS_YEAR][m];
        days += day - 1;
        Calendar c = new GregorianCalendar(ANCHOR_AD_YEAR, ANCHOR_AD_MONTH, ANCHOR_AD_DAY);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private static Model toNepali(Calendar ad) {
        long days = daysBetween(new GregorianCalendar(ANCHOR_AD_YEAR, ANCHOR_AD_MONTH, ANCHOR_AD_DAY), ad);
        if (days < 0) throw new IllegalArgumentException("AD date before the first supported BS year");
        for (int y = 0; y < MONTH_DAYS.length; y++) {
            for (int m = 0; m < 12; m++) {
                if (days < MONTH_DAYS[y][m]) {
                    return new Model(FIRST_BS_YEAR + y, m, (int) days + 1, ad.get(Calendar.DAY_OF_WEEK));
                }
                days -= MONTH_DAYS[y][m];
            }
        }
        throw new IllegalArgumentException("AD date after the last supported BS year");
    }

    private static long daysBetween(Calendar from, Calendar to) {
        long fromUtc = Date.UTC(from), toUtc = Date.UTC(to);
        return Math.round((toUtc - fromUtc) / 86_400_000d);
    }

    private static void checkBsYear(int bsYear) {
        if (bsYear < FIRST_BS_YEAR || bsYear > lastBsYear()) throw new IllegalArgumentException("BS year out of range: " + bsYear);
    }

    /** Calendar dates as UTC midnights, so daylight-saving shifts don't change a day count. */
    private static final class Date {
        static long UTC(Calendar c) {
            Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
            utc.clear();
            utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            return utc.getTimeInMillis();
        }
    }
}
