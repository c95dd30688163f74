package com.tv.overseas.hltv.event;

/**
*	返回按键事件
*/
public class BackRequest {
}
