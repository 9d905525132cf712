package util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display text for times.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * Epoch millis as the app shows a departure time: "今天 14:30", "明天 09:05", "后天 18:00",
     * otherwise "6月1日 14:30", with the year in front when it is not this year.
     */
    public static String format(long timeInMillis) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeInMillis);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(time.getTime());
        // Whole days between the two midnights; counting calendar days keeps DST days right.
        Calendar day = (Calendar) time.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        int days = 0;
        Calendar cursor = (Calendar) today.clone();
        while (cursor.before(day) && days < 3) {
            cursor.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        if (cursor.equals(day)) {
            if (days == 0) {
                return "今天 " + clock;
            } else if (days == 1) {
                return "明天 " + clock;
            } else if (days == 2) {
                return "后天 " + clock;
            }
        }
        String pattern = time.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "M月d日 HH:mm" : "yyyy年M月d日 HH:mm";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(time.getTime());
    }

    /**
     * Reformats a time given as epoch millis or as "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") with the
     * pattern, e.g. "yyyy-MM-dd"; a null or unreadable time is returned unchanged.
     */
    public static String format(String time, String pattern) {
        if (time == null || time.trim().isEmpty()) {
            return time;
        }
        String value = time.trim();
        Date date = null;
        if (value.matches("\\d+")) {
            date = new Date(Long.parseLong(value));
        } else {
            for (String source : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
                try {
                    date = new SimpleDateFormat(source, Locale.CHINA).parse(value);
                    break;
                } catch (ParseException ignored) {
                    // try the next source pattern
                }
            }
        }
        return date == null ? time : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
