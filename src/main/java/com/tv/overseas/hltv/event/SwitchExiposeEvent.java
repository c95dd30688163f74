/*
 * Event pairing a list position with one VodVideoData.VideosInfo item; the constructor sets both,
 * and setters can replace either one later.
 */
package com.tv.overseas.hltv.event;

import com.tv.overseas.hltv.common.model.bean.VodVideoData;

/*
	发送的切换的位置
*/
public class SwitchExiposeEvent {
	private VodVideoData.VideosInfo videosInfo;
	private int position;

	/**
	 * The argument order is position first and the info second, which is the reverse of the field
	 * order.
	 */
	public SwitchExiposeEvent(int position, VodVideoData.VideosInfo videosInfo){
		this.videosInfo = videosInfo;
		this.position = position;
	}

	public int getPosition() {
		return position;
	}

	public VodVideoData.VideosInfo getVideosInfo() {
		return videosInfo;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setVideosInfo(VodVideoData.VideosInfo videosInfo) {
		this.videosInfo = videosInfo;
	}
}
