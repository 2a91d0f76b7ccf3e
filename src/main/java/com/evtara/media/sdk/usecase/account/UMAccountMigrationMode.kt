/*
 * Outcome kind a migration reports; REFRESH selects the refresh texts and buttons during linking.
 */
package com.evtara.media.sdk.usecase.account

enum class UMAccountMigrationMode {
    LINK,
    REFRESH,
}
