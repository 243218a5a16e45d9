package lyh.jshzw.com.lyh.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTime() {
        return new SimpleDateFormat(PATTERN).format(new Date());
    }

    public static String now_yyyy_MM_dd_HH_mm_ss() {
        return getTime();
    }

    /**
     * Seconds from start to end (both yyyy-MM-dd HH:mm:ss) as text; "0" when either can't be read.
     */
    public static String getComparisonTime(String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN);
        try {
            long millis = format.parse(end).getTime() - format.parse(start).getTime();
            return String.valueOf(millis / 1000);
        } catch (ParseException e) {
            return "0";
        }
    }
}
