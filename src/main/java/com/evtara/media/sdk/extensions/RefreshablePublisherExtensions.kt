package com.evtara.media.sdk.extensions

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.RefreshablePublisher

fun <T, E : Throwable> RefreshablePublisher<DataState<T, E>>.refreshIfError() {
    when {
        value is DataState.Error -> {
            // Value is currently in error, we want to refresh it
            refresh()
        }
        value is DataState.Data -> {
            // Re-emit the current value
            value = value
        }
        else -> Unit
    }
}
