/*
 * Supplies stream extractors: defaults come from DefaultExtractors.create, and URI-specific ones
 * from ExtractorsHelper using this provider.
 */
package app.core;

import android.net.Uri;

import java.util.Map;

public final class ExtractorsProvider implements ExtractorFactory2 {
    @Override
    public final StreamExtractor[] getDefaultExtractors() {
        return DefaultExtractors.create();
    }

    @Override
    public StreamExtractor[] getExtractors(Uri uri, Map responseHeaders) {
        return ExtractorsHelper.createExtractors(this, uri, responseHeaders);
    }
}
