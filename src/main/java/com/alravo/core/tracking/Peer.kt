/*
 * Holds one peer's id, intermediator, ASN and country, all nullable, for Gson JSON mapping; only
 * intermediator can be reassigned.
 */
package com.alravo.core.tracking

import com.google.gson.annotations.SerializedName

data class Peer(
    @SerializedName("id")
    val id: String? = null,
    var intermediator: String? = null,
    @SerializedName("asn")
    val asn: String? = null,
    @SerializedName("country")
    val country: String? = null,
) {
    override fun toString(): String {
        return "Peer(id=$id, intermediator=$intermediator$asn, country=$country)"
    }
}
