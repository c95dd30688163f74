/*
 * Declares nothing, so an instance is told apart only by its type.
 */
package com.tv.overseas.hltv.entity;

public class HeaderFocus {
}
