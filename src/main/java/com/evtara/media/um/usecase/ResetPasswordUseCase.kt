/*
 * Requests a password reset for an email, emitting only success or an error.
 */
package com.evtara.media.um.usecase

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface ResetPasswordUseCase {
    fun resetPassword(email: String): Publisher<DataState<Unit, Throwable>>
}
