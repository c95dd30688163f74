/*
 * Serializable holder for two long ids, cid and eid, set only through the constructor.
 */
package com.tv.overseas.hltv.player.bean;

import java.io.Serializable;

public class QiuPianParam implements Serializable {
    private long cid;
    private long eid;

    public QiuPianParam(long cid, long eid) {
        this.cid = cid;
        this.eid = eid;
    }
}
