package com.welredor.android

interface EventTracker {
    fun track(eventName: String, properties: EventProperties?)

    fun track(eventName: String) = track(eventName, null)
}
