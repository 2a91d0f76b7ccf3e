package com.evtara.media.sdk.usecase.account

/**
 * Represents a conflict from UM during a migration, see the cause for details.
 */
public class MigrationConflict(cause: Throwable) : Throwable(cause)
