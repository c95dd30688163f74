/*
 * Two inlined int identifiers for xml entries; 2131951617 lies between them, unused here.
 */
package com.tv.overseas.hltv.live;

public final class R$xml {
    public static final int file_paths = 2131951616;
    public static final int update_file_paths = 2131951618;
}
