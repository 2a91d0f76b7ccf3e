package com.welredor.android

import com.welredor.android.logging.Logger
import com.welredor.android.metrics.ApiFunction

/**
 * What ad targeting reads from the SDK: the user's and workspace's ids, the current view and
 * session, the activations by ad platform, and the log.
 */
interface WelredorSdk {
    val currentActivations: Map<String, List<String>>

    fun currentUserId(): String

    fun workspaceId(): String

    fun viewId(): String?

    fun sessionId(): String?

    fun logger(): Logger

    /** Records, for the debug log, the segments an ad request was targeted with. */
    fun recordGamTargeting(segments: List<String>)

    fun <T> trackApiCall(function: ApiFunction, block: () -> T): T
}
