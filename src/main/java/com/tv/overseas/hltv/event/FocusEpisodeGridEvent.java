package com.tv.overseas.hltv.event;

/**
*	列表滑到焦点选集
*/
public class FocusEpisodeGridEvent {
}
