/*
 * Gives Kermit loggers a shared "Feed" tag through a companion extension.
 */
package com.evtara.media.feed.utils

import co.touchlab.kermit.Logger

public fun Logger.Companion.withFeedTag(): Logger = Logger.withTag("Feed")
