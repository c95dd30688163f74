/*
 * Reads one shape JSON object from a streaming JsonReader, field by field, and builds a
 * ShapeContent from the values. Keys are matched by their position in SHAPE_NAMES, so each switch
 * case stands for the key at that index, and unknown keys are skipped. Nested values are parsed
 * through SeriesFactory helpers, and the composition is flagged when dash entries appear in the
 * "d" array.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeContentParser {

  /**
   * Case numbers in parse follow this order: "nm" is case 0 and "d" is case 11, so reordering or
   * inserting keys shifts every case.
   */
  public static final JsonReader.JsonReaderOptions SHAPE_NAMES = JsonReader.JsonReaderOptions.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");
  public static final JsonReader.JsonReaderOptions POSITION_KEYS = JsonReader.JsonReaderOptions.of("p", "k");
  public static final JsonReader.JsonReaderOptions NAME_VALUE_KEYS = JsonReader.JsonReaderOptions.of("n", "v");

  /**
   * Expects the reader to be inside the object already; it neither begins nor ends it. Keys that
   * are absent leave their values null, 0 or false.
   */
  public static ShapeContent parse(JsonReader jsonReader, AnimationContext composition) {
    String name = null;
    GradientType gradientType = null;
    DashPattern dashPattern = null;
    KeyframeList opacity = null;
    AnimatableFloat2 gradientStartPoint = null;
    AnimatableFloat2 gradientEndPoint = null;
    AnimatableFloat width = null;
    Layer.LayerType capType = null;
    Layer.MatteType joinType = null;
    float miterLimit = 0f;
    AnimatableFloat opacityWrapper = null;
    boolean hidden = false;
    List<AnimatableFloat> dashes = new ArrayList<>();

    while (jsonReader.hasNext()) {
      switch (jsonReader.selectName(SHAPE_NAMES)) {
        case 0:
          name = jsonReader.nextString();
          break;
        case 1:
          jsonReader.beginObject();
          // Stays -1 unless "p" is read before "k", because the pattern is parsed as soon as "k"
          // appears.
          int dashIndex = -1;
          while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(POSITION_KEYS)) {
              case 0:
                dashIndex = jsonReader.nextInt();
                break;
              case 1:
                dashPattern = SeriesFactory.parseDashPattern(jsonReader, composition, dashIndex);
                break;
              default:
                jsonReader.skipName();
                jsonReader.skipValue();
            }
          }
          jsonReader.endObject();
          break;
        case 2:
          opacity = SeriesFactory.parseKeyframeList(jsonReader, composition);
          break;
        case 3:
          // A value of 1 gives LINEAR, and any other value gives RADIAL.
          gradientType = jsonReader.nextInt() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
          break;
        case 4:
          gradientStartPoint = SeriesFactory.parseAnimatableFloat2(jsonReader, composition);
          break;
        case 5:
          gradientEndPoint = SeriesFactory.parseAnimatableFloat2(jsonReader, composition);
          break;
        case 6:
          width = SeriesFactory.parseAnimatableFloat(jsonReader, composition);
          break;
        case 7:
          // Enum index is the value minus one, so 1 picks the first constant; a value of 0 or one
          // past the end throws ArrayIndexOutOfBoundsException.
          capType = Layer.LayerType.values()[jsonReader.nextInt() - 1];
          break;
        case 8:
          joinType = Layer.MatteType.values()[jsonReader.nextInt() - 1];
          break;
        case 9:
          miterLimit = (float) jsonReader.nextDouble();
          break;
        case 10:
          hidden = jsonReader.nextBoolean();
          break;
        case 11:
          jsonReader.beginArray();
          while (jsonReader.hasNext()) {
            // Reset for each entry, so values never carry over from the previous element.
            String n = null;
            AnimatableFloat value = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
              switch (jsonReader.selectName(NAME_VALUE_KEYS)) {
                case 0:
                  n = jsonReader.nextString();
                  break;
                case 1:
                  value = SeriesFactory.parseAnimatableFloat(jsonReader, composition);
                  break;
                default:
                  jsonReader.skipName();
                  jsonReader.skipValue();
              }
            }
            jsonReader.endObject();
            // An entry without "n" leaves n null and makes this call throw NullPointerException;
            // entries named other than "o", "d" or "g" are parsed and dropped.
            if (n.equals("o")) {
              opacityWrapper = value;
            } else if (n.equals("d") || n.equals("g")) {
              composition.setHasDashPattern(true);
              dashes.add(value);
            }
          }
          jsonReader.endArray();
          // a single dash entry is repeated so the list always holds a pair
          if (dashes.size() == 1) {
            dashes.add(dashes.get(0));
          }

          break;
        default:
          jsonReader.skipName();
          jsonReader.skipValue();
      }
    }
    if (opacity == null) {
      // without an opacity entry a constant value of 100 is used
      opacity = new KeyframeList(Collections.singletonList(new Keyframe<>(100)));
    }
    // Argument order must match the ShapeContent constructor; miterLimit stays 0 when "ml" is
    // absent.
    return new ShapeContent(name, gradientType, dashPattern, opacity, gradientStartPoint,
            gradientEndPoint, width, capType, joinType, miterLimit, dashes, opacityWrapper, hidden);
  }
}
