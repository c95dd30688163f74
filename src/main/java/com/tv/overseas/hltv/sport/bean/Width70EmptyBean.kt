/*
 * Declares a class with no properties or behaviour.
 */
package com.tv.overseas.hltv.sport.bean

class Width70EmptyBean()
