package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * A channel's programme list. Nothing reads its fields yet.
 */
public class LiveChannelPlaybillData implements Serializable {
}
