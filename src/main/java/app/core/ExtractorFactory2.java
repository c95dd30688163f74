/*
 * Declares how extractors are obtained, with a default implementation shared as a constant.
 */
package app.core;

import android.net.Uri;

import java.util.List;
import java.util.Map;

public interface ExtractorFactory2 {
  ExtractorFactory2 DEFAULT_FACTORY = new DefaultExtractorFactory();

  Extractor[] getDefaultExtractors();
  Extractor[] getExtractors(Uri uri, Map<String, List<String>> responseHeaders);

}
