/*
 * Refresh event carrying a single cId string, set by the constructor and replaceable through the
 * setter.
 */
package com.tv.overseas.hltv.event;

/**
*	多集刷新
*/
public class VodCompilationsRefreshEvent {
	private String cId;
	public VodCompilationsRefreshEvent(String cId){
		this.cId = cId;
	}

	public String getCId() {
		return cId;
	}

	public void setCId(String cId) {
		this.cId = cId;
	}
}
