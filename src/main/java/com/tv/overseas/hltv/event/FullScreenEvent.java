/*
 * Event carrying one boolean that says whether full screen is on; the flag stays mutable after
 * construction.
 */
package com.tv.overseas.hltv.event;

/**
*	是否全屏
*/
public class FullScreenEvent {
	private boolean fullScreen;

	public FullScreenEvent(boolean fullScreen){
		this.fullScreen = fullScreen;
	}

	public boolean isFullScreen() {
		return fullScreen;
	}

	public void setFullScreen(boolean fullScreen) {
		this.fullScreen = fullScreen;
	}
}
