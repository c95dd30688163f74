/*
 * Marker event with no fields; subscribers can react only to its type.
 */
package com.tv.overseas.hltv.event;

public class AddHistoryListEvent {
}
