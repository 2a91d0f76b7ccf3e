package com.evtara.media.sdk.usecase

import kotlinx.coroutines.flow.Flow

/**
 * The signed-in account id that push messaging is tied to.
 */
interface BrazeAccountUseCase {
    val accountId: Flow<String>
}
