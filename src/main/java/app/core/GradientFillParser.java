/*
 * Reads one gradient fill object from a streaming JSON reader and builds a GradientFill. Keys are
 * matched against GRADIENT_NAMES by index, and unknown keys are skipped. The nested "g" object is
 * read with PROPERTY_NAMES. Its point count must appear before "k", because the color parser
 * receives whatever count has been read so far. Missing opacity becomes a single keyframe of 100.
 */
package app.core;

import android.graphics.Path;

import java.util.Collections;

public class GradientFillParser {
    /**
     * The order of these names fixes the case numbers in parseGradient's switch, so reordering
     * them remaps every field.
     */
    public static final JsonReader.Options GRADIENT_NAMES = JsonReader.Options.of(
            "nm", "g", "o", "t", "s", "e", "r", "hd");

    public static final JsonReader.Options PROPERTY_NAMES = JsonReader.Options.of("p", "k");

    public static GradientFill parseGradient(
            JsonReader reader,
            AnimationContext composition) {
        String name = null;
        // Defaults are a winding fill and not hidden. Type, color and both points stay null when
        // their keys are absent.
        Path.FillType fillType = Path.FillType.WINDING;
        GradientType gradientType = null;
        AnimatableGradientColorValue color = null;
        KeyframeList opacity = null;
        AnimatableFloat2 startPoint = null;
        AnimatableFloat2 endPoint = null;
        boolean hidden = false;

        // The loop neither begins nor ends the outer object, so the reader must already be inside
        // it.
        while (reader.hasNext()) {
            switch (reader.selectName(GRADIENT_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    reader.beginObject();
                    // The count stays -1 if "p" is missing or comes after "k".
                    int points = -1;
                    while (reader.hasNext()) {
                        switch (reader.selectName(PROPERTY_NAMES)) {
                            case 0:
                                points = reader.nextInt();
                                break;
                            case 1:
                                color = SeriesFactory.floatListFrom(reader, composition, points);
                                break;
                            default:
                                reader.skipName();
                                reader.skipValue();
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = SeriesFactory.parseKeyframes(reader, composition);
                    break;
                case 3:
                    // Only 1 means linear; any other value, such as 2, gives radial.
                    gradientType = reader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = SeriesFactory.floatValuesFrom(reader, composition);
                    break;
                case 5:
                    endPoint = SeriesFactory.floatValuesFrom(reader, composition);
                    break;
                case 6:
                    // 1 gives a winding fill; any other value gives even-odd.
                    fillType = reader.nextInt() == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Without an explicit value, a single keyframe of 100 is used.
        if (opacity == null) {
            opacity = new KeyframeList(Collections.singletonList(new Keyframe<>(100)));
        }

        return new GradientFill(name, gradientType, fillType, color, opacity, startPoint,
                endPoint, null, null, hidden);
    }
}
