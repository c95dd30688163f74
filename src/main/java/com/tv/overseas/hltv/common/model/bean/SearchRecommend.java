package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * Hot search recommendations. Nothing reads its fields yet.
 */
public class SearchRecommend implements Serializable {
}
