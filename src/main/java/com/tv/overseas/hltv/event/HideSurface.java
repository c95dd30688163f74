package com.tv.overseas.hltv.event;

/**
*	隐藏播放层surface
*/
public class HideSurface {
}
