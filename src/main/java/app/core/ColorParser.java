/*
 * Reads a color from JSON as three or four numbers, optionally wrapped in an array, and packs them
 * into an ARGB int. It keeps no state, so the single INSTANCE can be shared.
 */
package app.core;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class ColorParser implements ValueTransform<Integer> {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Integer apply(JsonReader reader, float scale) throws IOException {
        // The array is closed only if it was opened, so bare numbers and bracketed lists both
        // parse.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        double r = reader.nextDouble();
        double g = reader.nextDouble();
        double b = reader.nextDouble();
        // Alpha is optional and defaults to 255, fully opaque in either range.
        double a = reader.peek() == JsonReader.Token.NUMBER ? reader.nextDouble() : 255.0;

        if (isArray) {
            reader.endArray();
        }

        // Components given in the 0..1 range are scaled to 0..255.
        if (r <= 1 && g <= 1 && b <= 1) {
            r *= 255;
            g *= 255;
            b *= 255;
            // The default alpha of 255 is above 1, so it is not scaled again.
            if (a <= 1) {
                a *= 255;
            }
        }

        // The casts truncate. For example, [0.5, 0.25, 1] scales to 127.5, 63.75, 255 and packs as
        // argb(255, 127, 63, 255).
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }
}
