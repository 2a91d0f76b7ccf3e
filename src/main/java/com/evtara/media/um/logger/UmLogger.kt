package com.evtara.media.um.logger

/**
 * One shared tag so every log line can be filtered by one name.
 */
internal const val UM_LOG_TAG = "UM"
