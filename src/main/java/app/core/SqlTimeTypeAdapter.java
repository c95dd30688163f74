package app.core;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter for java.sql.Time. Although this class appears stateless, it is not. DateFormat captures
 * its time zone and locale when it is created, which gives this class state. DateFormat isn't
 * thread safe either, so this class has to synchronize its read and write methods.
 */

public final class SqlTimeTypeAdapter extends JsonTypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @SuppressWarnings("unchecked") // we use a runtime check to make sure the 'T's equal
        @Override public <T> JsonTypeAdapter<T> create(JsonParser gson, TypeDescriptor<T> typeToken) {
            // Returns null for any other type, so the factory matches only java.sql.Time.
            return typeToken.getRawType() == Time.class
                    ? (JsonTypeAdapter<T>) new SqlTimeTypeAdapter() : null;
        }
    };

    /**
     * Uses a 12-hour clock with an AM/PM marker; the marker text follows the default locale
     * captured at construction.
     */
    public final DateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    public SqlTimeTypeAdapter() {
    }

    @Override public Time read(JsonInput in) {
        // A JSON null is consumed and read as a null Time.
        if (in.peek() == JsonTokenType.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            // The lock covers timeFormat, because DateFormat keeps mutable parse state.
            synchronized (this) {
                Date date = timeFormat.parse(s);
                return new Time(date.getTime());
            }
        } catch (ParseException e) {
            throw new JsonFormatException("Failed parsing '" + s + "' as SQL Time; at path " + in.getPath(), e);
        }
    }

    @Override public void write(JsonOutput out, Time value) {
        if (value == null) {
            out.nullValue();
            return;
        }
        String timeString;
        synchronized (this) {
            timeString = timeFormat.format(value);
        }
        out.value(timeString);
    }
}
