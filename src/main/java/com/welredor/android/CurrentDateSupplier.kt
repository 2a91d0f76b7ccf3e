/*
 * Function returning a Date for the current moment on each call.
 */
package com.welredor.android

import java.util.Date

internal object CurrentDateSupplier : () -> Date {

    override fun invoke(): Date {
        return Date()
    }
}
