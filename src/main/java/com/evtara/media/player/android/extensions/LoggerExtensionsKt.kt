/*
 * Builds a tagged Kermit logger that reuses the receiver's log writers but lets through only Error
 * severity and above.
 */
package com.evtara.media.player.android.extensions

import co.touchlab.kermit.Logger
import co.touchlab.kermit.loggerConfigInit
import co.touchlab.kermit.Severity

fun Logger.playerLogger(tag: String): Logger =
    Logger(
        config = loggerConfigInit(
            *config.logWriterList.toTypedArray(),
            minSeverity = Severity.Error
        ),
        tag = tag
    )
