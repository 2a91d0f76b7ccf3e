/*
 * Error reported when a cellular connection's telephony state is not 5G.
 */
package com.evtara.media.sdk.usecase.player

class NetworkNot5GException(message: String = "Network not 5G") : Throwable(message)
