/*
 * Holds int identifiers for two XML resources; 2131951617, between them, is skipped.
 */
package com.tv.overseas.hltv.sport;

public final class R$xml {
    public static final int file_paths = 2131951616;
    public static final int update_file_paths = 2131951618;
}
