package com.evtara.media.sdk.usecase.account

/**
 * Representation of runtime exception during a migration request, see the cause for details.
 */
public class GetMigrationCodeError(cause: Throwable) : Throwable(cause)
