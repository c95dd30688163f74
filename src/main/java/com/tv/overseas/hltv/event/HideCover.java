package com.tv.overseas.hltv.event;

/**
*	隐藏播放层cover
*/
public class HideCover {
}
