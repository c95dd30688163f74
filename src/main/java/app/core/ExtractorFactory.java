/*
 * Supplies media extractors: a default set from DefaultExtractorList, or a set ExtractorsHelper
 * builds from this factory, a URI and headers.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public final class ExtractorFactory implements ExtractorsFactory {

    @Override
    public final Extractor[] getDefaultExtractors() {
        return DefaultExtractorList.create();
    }

    @Override
    public Extractor[] getExtractors(Uri uri, Map headers) {
        return ExtractorsHelper.buildExtractors(this, uri, headers);
    }
}
