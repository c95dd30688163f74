/*
 * Contract for reading one value of type V from a JsonReader with a float scale.
 */
package app.core;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public interface ValueTransform<V> {
  V apply(JsonReader jr, float scale) throws IOException;
}
