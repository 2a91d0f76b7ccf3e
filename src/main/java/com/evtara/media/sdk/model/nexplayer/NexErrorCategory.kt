/*
 * Lists player error categories; each constant's name becomes the middle segment of formatted
 * error codes.
 */
package com.evtara.media.sdk.model.nexplayer

enum class NexErrorCategory {
    NO_ERROR,
    API,
    INTERNAL,
    NOT_SUPPORT,
    GENERAL,
    SYSTEM,
    CONTENT_ERROR,
    PROTOCOL,
    NETWORK,
    BASE,
    AUTH,
    DOWNLOADER,
}
