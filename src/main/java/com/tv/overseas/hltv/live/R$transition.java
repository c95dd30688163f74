/*
 * Gives four transition names consecutive int identifiers, 2131886080 to 2131886083, as
 * compile-time constants inlined wherever they are read.
 */
package com.tv.overseas.hltv.live;

public final class R$transition {
    public static final int lb_enter_transition = 2131886080;
    public static final int lb_return_transition = 2131886081;
    public static final int lb_shared_element_enter_transition = 2131886082;
    public static final int lb_shared_element_return_transition = 2131886083;
}
