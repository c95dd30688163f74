package com.tv.overseas.hltv.event;

/**
*	隐藏遥控激活码
*/
public class ActiveCodeHide {
}
