/*
 * Pairs the token a migration produced with the mode it reported.
 */
package com.evtara.media.sdk.usecase.account

import com.evtara.media.um.model.Token

data class UMAccountMigrationResult(
    val token: Token.Value,
    val umAccountMigrationMode: UMAccountMigrationMode,
)
