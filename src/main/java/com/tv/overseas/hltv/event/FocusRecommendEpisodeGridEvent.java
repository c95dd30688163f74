package com.tv.overseas.hltv.event;

/**
*	列表滑到焦点推荐
*/
public class FocusRecommendEpisodeGridEvent {
}
