/*
 * Stateless class whose instances carry no data, so only their type distinguishes them.
 */
package com.tv.overseas.hltv.common.event;

public class FooterType1 {

    public FooterType1() {

    }

}
