/*
 * Throwable for a non-data response on a screen; a null errorMessage prints as null.
 */
package com.evtara.media.um.dtc.login

internal class ExecutionNonDataException(
    val screen: ExceptionScreen,
    val errorMessage: String?
) : Throwable(
    message = "TSNIOS-9295: $screen - Non-data response received. Error message = $errorMessage"
)
