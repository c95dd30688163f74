/*
 * Holds no state or behaviour; only the class of an instance tells anything.
 */
package com.tv.overseas.hltv.entity;

public class HeaderEmptyType {
}
