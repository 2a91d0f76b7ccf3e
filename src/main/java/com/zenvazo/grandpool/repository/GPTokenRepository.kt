package com.zenvazo.grandpool.repository

import com.zenvazo.grandpool.model.GPToken
import kotlinx.coroutines.flow.Flow

/**
 * represents a repository to retrieve the data related to the user access token
 */
interface GPTokenRepository {
    /**
     * gets the token as a flow
     * @return [Flow]<[GPToken]>
     */
    val token: Flow<GPToken>

    /**
     * gets the current token, waiting for the first one emitted by [token]
     * @return [GPToken]
     */
    val currentToken: GPToken

    /**
     * Logs out of the current user token
     */
    fun logOut()
}
