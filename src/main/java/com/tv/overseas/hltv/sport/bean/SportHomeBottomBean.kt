package com.tv.overseas.hltv.sport.bean

/**
 * 体育模块首页最底部的标题
 */

class SportHomeBottomBean
