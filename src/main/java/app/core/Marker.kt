/*
 * Declares no members, so implementing it only tags a type.
 */
package app.core

@Suppress("KDocMissingDocumentation")
public interface Marker
