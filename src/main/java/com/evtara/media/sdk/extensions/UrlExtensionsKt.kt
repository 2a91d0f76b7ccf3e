/*
 * Replaces '/', '.' and '!' in the encoded path with '-', so "/a/b.png" becomes "-a-b-png".
 */
package com.evtara.media.sdk.extensions

import io.ktor.http.Url

public inline fun Url.encodedPathSanitizedForFilename(): String = encodedPath.replace(
    "[/.!]".toRegex(),
    "-",
)
