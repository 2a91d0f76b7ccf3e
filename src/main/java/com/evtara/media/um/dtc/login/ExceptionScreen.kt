/*
 * Names the screen, email or password, an execution exception came from.
 */
package com.evtara.media.um.dtc.login

internal enum class ExceptionScreen {
    EMAIL_SCREEN,
    PASSWORD_SCREEN,
}
