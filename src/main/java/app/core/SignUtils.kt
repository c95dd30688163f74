package app.core

import java.security.MessageDigest

/**
 * Signs the pay requests: the hex SHA-256 of the value followed by the account's token, so a
 * request is tied to the account that sends it.
 */
object SignUtils {
    fun sign(content: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
            .digest((content + AppContext.getInstance().token).toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { "%02x".format(it) }
    }
}
