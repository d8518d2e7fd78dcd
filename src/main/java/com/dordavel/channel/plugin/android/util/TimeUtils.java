package com.dordavel.channel.plugin.android.util;

import java.text.DateFormat;
import java.util.Date;

public class TimeUtils {
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * The time of day of the given epoch milliseconds, in the default locale's short form.
     */
    public static String getTime(long time) {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(time));
    }
}
