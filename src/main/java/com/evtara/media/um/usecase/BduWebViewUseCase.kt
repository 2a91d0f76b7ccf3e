/*
 * Logs in from a success URL, emitting a token value or an error; token persistence defaults to
 * true.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface BduWebViewUseCase {
    fun login(successUrl: String, persistToken: Boolean = true): Publisher<DataState<Token.Value, Throwable>>
}
