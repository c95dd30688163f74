/*
 * Stateless class whose constructor only calls Object's, so an instance signals by its type alone.
 */
package com.tv.overseas.hltv.common.event;

public class LoginStatusChangeEvent {
    public LoginStatusChangeEvent(){
        super();
    }
}
