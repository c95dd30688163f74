/*
 * Holds int identifiers for four transition resources, numbered consecutively from 2131886080 in
 * the alphabetical order of their names.
 */
package com.tv.overseas.hltv.sport;

public final class R$transition {
    public static final int lb_enter_transition = 2131886080;
    public static final int lb_return_transition = 2131886081;
    public static final int lb_shared_element_enter_transition = 2131886082;
    public static final int lb_shared_element_return_transition = 2131886083;
}
