package com.evtara.media.um.utils

/**
 * Placeholder for functionality that is only implemented on iOS; always throws [NotImplementedError].
 */
@Suppress("noop")
fun iosOnly(): Nothing {
    // The Nothing return type lets this be called wherever any value is expected.
    TODO()
}
