/*
 * Pairs a string cid with a long eid; both are set only through the constructor.
 */
package com.tv.overseas.hltv.common.bean;

import java.io.Serializable;

public class QiuPianParam implements Serializable {
    private String cid;
    private long   eid;

    public QiuPianParam(String cid,long eid){
        this.cid = cid;
        this.eid = eid;
    }
}
