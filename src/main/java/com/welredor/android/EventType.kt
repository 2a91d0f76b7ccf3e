package com.welredor.android

/**
 * Whether an event is processed on the device or only by the server.
 */
enum class EventType {
    CLIENT_SIDE,
    SERVER_SIDE,
}
