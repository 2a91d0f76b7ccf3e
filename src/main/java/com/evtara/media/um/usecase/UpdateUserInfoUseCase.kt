package com.evtara.media.um.usecase

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

/** Saves the user's name and phone number once each is valid. */
interface UpdateUserInfoUseCase {
    fun updateUser(firstName: String, lastName: String, phoneNumber: String): Publisher<DataState<Unit, Throwable>>
}
