/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.tv.overseas.hltv.entity;

public class FooterFindType {
}
