package com.welredor.android.engine.model

/**
 * The events that the engines process are the native events.
 */
typealias Event = NativeEvent
