package com.tv.overseas.hltv.common.model.pagedata;

/**
 * The header of a title's episode list, which {@link DetailHeaderData} pairs with the title's video
 * data. Its users read no fields of it.
 */
public class EpisodeHeader {
}
