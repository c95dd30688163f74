/*
 * Empty, stateless type whose instances carry nothing beyond their class.
 */
package com.tv.overseas.hltv.common.event;

public class Horizontal70pxRightEmptyEvent {
    public Horizontal70pxRightEmptyEvent() {

    }
}
