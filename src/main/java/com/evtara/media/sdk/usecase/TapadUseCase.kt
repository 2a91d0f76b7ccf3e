/*
 * Declares sending a user id string to Tapad, with the outcome published as a Unit-or-Throwable
 * DataState.
 */
package com.evtara.media.sdk.usecase

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface TapadUseCase {
  fun sendUserIdToTapad(hashedWelredorUserId: String): Publisher<DataState<Unit, Throwable>>
}
