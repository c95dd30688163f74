package com.tv.overseas.hltv.common.model.bean;

import java.io.Serializable;

/**
 * The area code list. Nothing reads its fields yet.
 */
public class AreaCode implements Serializable {
}
