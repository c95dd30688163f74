package com.tv.overseas.hltv;

import android.content.Context;

import com.tv.overseas.hltv.common.loading.PagLoadingView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * libpag draws through native code that does not load on the JVM (and its classes defeat
 * Robolectric's instrumentation): under Robolectric the PAG loading view keeps its frame but makes
 * and plays no PAG view. robolectric.properties names this shadow for every test.
 */
public final class PagShadows {
    private PagShadows() {
    }

    @Implements(PagLoadingView.class)
    public static class ShadowPagLoadingView extends ShadowViewGroup {
        @Implementation
        protected void init(Context context) {
        }

        @Implementation
        protected void playAnimation() {
        }
    }
}
