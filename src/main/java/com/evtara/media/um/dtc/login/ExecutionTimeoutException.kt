/*
 * Throwable for a screen that got no response after delayInSeconds; a null pressCount prints as
 * null.
 */
package com.evtara.media.um.dtc.login

internal class ExecutionTimeoutException(
    val screen: ExceptionScreen,
    val delayInSeconds: Int,
    val pressCount: Int?
) : Throwable(
    message = "TSNIOS-9295: $screen - No response received after $delayInSeconds seconds. Press count = $pressCount"
)
