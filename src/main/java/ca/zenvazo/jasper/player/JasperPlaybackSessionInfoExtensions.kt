/*
 * Adds a stream operator that skips pending states and passes on a playback session state only
 * when it differs from the previous non-pending one.
 */
@file:JvmName("JasperPlaybackSessionInfoKt")

package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.extension.filterNotPending
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.withPreviousValue
import org.reactivestreams.Publisher

/**
 * Comparison uses equals on the whole state.
 */
fun Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>.distinctPlaybackRequest() =
    this
        .filterNotPending()
        .withPreviousValue()
        .filter { psi -> psi.first != psi.second }
        .map { psi -> psi.second }
