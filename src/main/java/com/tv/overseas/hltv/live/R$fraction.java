/*
 * Integer identifiers for fraction resources, which other code passes to resource lookups to read
 * focus zoom factors and view levels.
 */
package com.tv.overseas.hltv.live;

public final class R$fraction {
    /**
     * Static final int constants like these are inlined into the code that uses them when it is
     * compiled.
     */
    public static final int lb_focus_zoom_factor_large = 2131230720;
    public static final int lb_focus_zoom_factor_medium = 2131230721;
    public static final int lb_focus_zoom_factor_small = 2131230722;
    public static final int lb_focus_zoom_factor_xsmall = 2131230723;
    public static final int lb_view_active_level = 2131230726;
    public static final int lb_view_dimmed_level = 2131230727;
}
