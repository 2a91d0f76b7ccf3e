package com.evtara.media.sdk.usecase.account

/**
 * Representation of an invalid or expired token during a migration request.
 */
public class MigrationErrorInvalidToken(cause: Throwable) : Throwable(cause)
