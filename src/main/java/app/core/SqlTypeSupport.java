/*
 * Detects at class load whether java.sql.Date exists. If it does, it publishes SQL date and
 * timestamp DateType instances and three adapter factories; otherwise all five are null, so
 * callers must check sqlAvailable first.
 */
package app.core;

import java.sql.Date;
import java.sql.Timestamp;

public final class SqlTypeSupport {

    public static final boolean sqlAvailable;
    public static DateType<? extends java.util.Date> sqlDateType;
    public static DateType<? extends java.util.Date> sqlTimestampType;
    public static TypeAdapterFactory dateFactory;
    public static TypeAdapterFactory timeFactory;
    public static TypeAdapterFactory timestampFactory;

    static {
        boolean available;
        try {
            // Only the class lookup is attempted; a ClassNotFoundException marks SQL types as
            // unavailable.
            Class.forName("java.sql.Date");
            available = true;
        } catch (ClassNotFoundException classNotFoundException) {
            available = false;
        }
        sqlAvailable = available;
        if (available) {
            sqlDateType =
                    new DateType<Date>(Date.class) {};
            sqlTimestampType =
                    new DateType<Timestamp>(Timestamp.class) {};
            dateFactory = DateTypeAdapterFactory.FACTORY;
            timeFactory = SqlTimeTypeAdapter.FACTORY;
            timestampFactory = TimestampAdapterFactory.FACTORY;
        } else {
            sqlDateType = null;
            sqlTimestampType = null;
            dateFactory = null;
            timeFactory = null;
            timestampFactory = null;
        }
    }
}
