package com.sap.cec.marketing.ymkt.mobile.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Time formats of the marketing OData services.
 */
public class TimeStampFormatterUtil {

    /**
     * Epoch milliseconds as text to an OData JSON date: "1700000000000" gives "/Date(1700000000000)/".
     */
    public static String formatTimestamp(String epochMillis) {
        // Throws NumberFormatException for empty or non-numeric text; negative values pass
        // through.
        return "/Date(" + Long.parseLong(epochMillis) + ")/";
    }

    /**
     * The Sap-Cuan-RequestTimestamp header value: the UTC time, quoted, e.g. '2024-01-31T09:15:00.000'.
     */
    public static String formatCuanTimestamp(Date date) {
        // '' gives a literal quote and 'T' a literal T; a new formatter per call because
        // SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat("''yyyy-MM-dd'T'HH:mm:ss.SSS''", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
