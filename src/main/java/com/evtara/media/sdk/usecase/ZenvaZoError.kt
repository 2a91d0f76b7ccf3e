/*
 * Failure kinds: selected HTTP statuses, not logged in, no internet, server error, unknown.
 */
package com.evtara.media.sdk.usecase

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
    INTERNAL_SERVER_ERROR,
    UNKNOWN
}
