package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * Search results. Nothing reads its fields yet.
 */
public class SearchResultData implements Serializable {
}
