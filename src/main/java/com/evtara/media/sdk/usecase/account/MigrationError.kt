package com.evtara.media.sdk.usecase.account

/**
 * Representation of runtime exception during a migration exchange request, see the cause for details.
 */
public class MigrationError(cause: Throwable) : Throwable(cause)
