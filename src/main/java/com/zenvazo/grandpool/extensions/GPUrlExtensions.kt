/*
 * Makes a URL's encoded path usable in a filename: "/a/b.json" becomes "-a-b-json".
 */
package com.zenvazo.grandpool.extensions

import io.ktor.http.Url

fun Url.encodedPathSanitizedForFilename() =
    encodedPath.replace("[/.!]".toRegex(), "-")
