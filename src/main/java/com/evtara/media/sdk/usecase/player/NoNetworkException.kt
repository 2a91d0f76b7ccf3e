/*
 * Error reported for playback authorization when connectivity reports no network.
 */
package com.evtara.media.sdk.usecase.player

class NoNetworkException(message: String = "No network found") : Throwable(message)
