/*
 * Reads one stroke description from a JSON stream into a StrokeStyle. Keys are matched against
 * NAMES by index and fill name, color, width, opacity, cap, join, miter limit, the hidden flag and
 * a dash array; unknown keys are skipped. Each dash entry is an object whose "n" gives its role
 * and whose "v" holds an animated value. A missing opacity defaults to a constant 100.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayerParser {
  public static final JsonStreamReader.Options NAMES = JsonStreamReader.Options.of(
      "nm",
      "c",
      "w",
      "o",
      "lc",
      "lj",
      "ml",
      "hd",
      "d"
  );

  public static final JsonStreamReader.Options VALUE_NAMES = JsonStreamReader.Options.of("n", "v");

  /**
   * The reader must already be inside the stroke object; this method never opens or closes it.
   */
  public static StrokeStyle parseLayer(JsonStreamReader reader, AnimationContext composition) {
    List<AnimatedFloat> dashPattern = new ArrayList<>();

    String name = null;
    ParsedValue color = null;
    AnimatedFloat width = null;
    AnimatedFloat offset = null;
    KeyframeList opacity = null;
    StrokeStyle.CapStyle capStyle = null;
    StrokeStyle.JoinStyle joinStyle = null;
    float miterLimit = 0;
    boolean hidden = false;

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          color = SeriesFactory.createBarSeries(reader, composition);
          break;
        case 2:
          width = SeriesFactory.createAreaSeries(reader, composition);
          break;
        case 3:
          opacity = SeriesFactory.createPieSeries(reader, composition);
          break;
        case 4:
          // Cap and join values are 1-based in the data, so 1 selects the first enum constant; 0
          // or a value past the end throws ArrayIndexOutOfBoundsException.
          capStyle = StrokeStyle.CapStyle.values()[reader.nextInt() - 1];
          break;
        case 5:
          joinStyle = StrokeStyle.JoinStyle.values()[reader.nextInt() - 1];
          break;
        case 6:
          miterLimit = (float) reader.nextDouble();
          break;
        case 7:
          hidden = reader.nextBoolean();
          break;
        case 8:
          reader.beginArray();
          while (reader.hasNext()) {
            String n = null;
            reader.beginObject();
            AnimatedFloat val = null;
            while (reader.hasNext()) {
              switch (reader.selectName(VALUE_NAMES)) {
                case 0:
                  n = reader.nextString();
                  break;
                case 1:
                  val = SeriesFactory.createAreaSeries(reader, composition);
                  break;
                default:
                  reader.skipName();
                  reader.skipValue();
              }
            }
            reader.endObject();
            // An "o" entry becomes the dash offset, and "d" or "g" entries are added to the
            // pattern in array order; any other name is dropped.
            switch (n) {
              case "o":
                offset = val;
                break;
              case "d":
              case "g":
                // Any d or g entry also marks the composition as having a dash pattern.
                composition.setHasDashPattern(true);
                dashPattern.add(val);
                break;
            }
          }
          reader.endArray();
          if (dashPattern.size() == 1) {
            // a single dash value is repeated to form a pattern
            dashPattern.add(dashPattern.get(0));
          }
          break;
        default:
          reader.skipValue();
      }
    }
    if (opacity == null) {
      opacity = new KeyframeList(Collections.singletonList(new ValueKeyframe<>(100)));
    }
    return new StrokeStyle(name, offset, dashPattern, color, opacity, width, capStyle, joinStyle, miterLimit, hidden);
  }
}
