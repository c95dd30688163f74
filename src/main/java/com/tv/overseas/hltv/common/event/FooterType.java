/*
 * Stateless class with only a no-argument constructor, so instances differ by type alone.
 */
package com.tv.overseas.hltv.common.event;

public class FooterType {

    public FooterType() {

    }

}
