package com.tv.overseas.hltv.event;

/**
*	自动播放下一集EventBus
*/
public class SelfNextRequest {
}
