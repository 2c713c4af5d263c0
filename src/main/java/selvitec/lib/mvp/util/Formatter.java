/*
 * Converts between Date or Calendar values and text in fixed numeric or Italian patterns. Each
 * method creates its own SimpleDateFormat, so no formatter is shared between threads. The methods
 * taking a Date swallow exceptions and return an empty string, and parsing returns null on
 * failure. parseDateFromJson tries three patterns in turn, and formatDayMonth builds on it.
 */
package selvitec.lib.mvp.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class Formatter {

    public static Calendar parseDate(String date) {
        // Only dd/MM/yyyy is accepted. Parsing is lenient by default, so day 32 rolls into the
        // next month, and text after a valid date is ignored. Any failure, null input included,
        // returns null instead of throwing.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
        try {
            Date datetime = simpleDate.parse(date);
            Calendar cal = new GregorianCalendar();
            cal.setTime(datetime);
            return cal;
        } catch (Exception e) {
            return null;
        }
    }

    public static String formatDateNoYear(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM", Locale.ITALY);
        String formatted = "";
        try {
            // A null date makes format throw, and the catch turns that into an empty string, the
            // same rule every Date formatter below follows.
            formatted = simpleDate.format(date);
        } catch (Exception e) {

        }
        return formatted;
    }

    public static String formatDateNoYearHour(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM - HH:mm", Locale.ITALY);
        String formatted = "";
        try {
            formatted = simpleDate.format(date);
        } catch (Exception e) {

        }
        return formatted;
    }

    public static String formatDateForReminder(Date date) {
        // Same pattern as formatDateNoYearHour, giving text like '07/11 - 14:05'.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM - HH:mm", Locale.ITALY);
        String formatted = "";
        try {
            formatted = simpleDate.format(date);
        } catch (Exception e) {

        }
        return formatted;
    }

    public static String formatDay(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd", Locale.ITALY);
        String formatted = "";
        try {
            formatted = simpleDate.format(date);
        } catch (Exception e) {

        }
        return formatted;
    }

    public static String formatFullMonth(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("MMMM", Locale.ITALY);
        String formatted = "";
        try {
            formatted = simpleDate.format(date);
        } catch (Exception e) {

        }
        return formatted;
    }

    public static String formatHour(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("HH:mm", Locale.ITALY);
        String formatted = "";
        try {
            formatted = simpleDate.format(date);
        } catch (Exception e) {

        }
        return formatted;
    }

    public static String formatDateTimeForRequest(Date date) {
        // Uses dashes rather than slashes, the same layout parseDateFromJson accepts as its second
        // pattern.
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);
        String formatted = "";
        try {
            formatted = simpleDate.format(date);
        } catch (Exception e) {

        }
        return formatted;
    }

    public static String formatDate(Date date) {
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
        String formatted = "";
        try {
            formatted = simpleDate.format(date);
        } catch (Exception e) {

        }
        return formatted;
    }

    public static String formatDayMonth(String dateText) {
        // Null or unparseable text yields an empty string, while a formatting failure would leave
        // null.
        Date date = parseDateFromJson(dateText);
        if (date != null) {
            SimpleDateFormat simpleDate = new SimpleDateFormat("dd MMMM", Locale.ITALY);
            String formatted = null;
            try {
                formatted = simpleDate.format(date);
            } catch (Exception e) {

            }
            return formatted;
        } else {
            return "";
        }
    }

    public static Date parseDateFromJson(String dateText) {
        // Patterns are tried from most to least specific. With the time pattern first, text that
        // has a time keeps it. If the date-only dash pattern came first, it would parse the date
        // and drop the time, because parse ignores trailing text. Null input fails all three and
        // returns null.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ITALY);
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ITALY);
        SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
        try {
            return dateTimeFormat.parse(dateText);
        } catch (Exception e) {
            try {
                return dateFormat.parse(dateText);
            } catch (Exception e2) {
                try {
                    return slashDateFormat.parse(dateText);
                } catch (Exception e3) {
                    return null;
                }
            }
        }
    }

}
