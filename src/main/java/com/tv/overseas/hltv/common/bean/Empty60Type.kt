package com.tv.overseas.hltv.common.bean

/**
 * Spacer row item; its presenter decides the gap it leaves.
 */
class Empty60Type
