package com.welredor.android.event

/**
 * The ad platforms that contextual activations are keyed by.
 */
@Suppress("ClassName")
enum class ACTIVATIONS(val activation: String) {
    GOOGLE_AD_MANAGER("dfp"),
    APPNEXUS("appnexus"),
}
