/*
 * Error kinds: specific HTTP status codes, not logged in, no internet, and a fallback UNKNOWN.
 */
package com.evtara.media.um.common

enum class ZenvaZoError {
    HTTP_400,
    HTTP_401,
    HTTP_403,
    HTTP_404,
    HTTP_410,
    HTTP_425,
    HTTP_429,
    NOT_LOGGED_IN,
    NO_INTERNET,
    UNKNOWN
}
