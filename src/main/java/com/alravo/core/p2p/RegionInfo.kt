/*
 * Pairs asn and country, both nullable, in the same shape as GeoInfo.
 */
package com.alravo.core.p2p

data class RegionInfo(val asn: String?, val country: String?)
