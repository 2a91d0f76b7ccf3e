/*
 * Wraps an injected token flow and logout callback.
 */
package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.model.GPToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class GPTokenRepositoryImpl(
    override val token: Flow<GPToken>,
    private val logOutAction: () -> Unit
) : GPTokenRepository {

    /**
     * Each read blocks the calling thread with runBlocking until token emits its first value.
     */
    override val currentToken: GPToken
        get() = runBlocking { token.first() }

    override fun logOut() = logOutAction()
}
