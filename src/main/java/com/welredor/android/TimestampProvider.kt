/*
 * Provides a Date set to the current time on each call.
 */
package com.welredor.android

import java.util.Date

internal object TimestampProvider : () -> Date {

    override fun invoke(): Date {
        return Date()
    }
}
