package com.evtara.media.sdk.usecase.player

/**
 * Error state from hasAccess when the content needs the provider's own network and the device is on another one.
 */
class NetworkNotBellException(message: String = "Network not the provider's") : Throwable(message)
