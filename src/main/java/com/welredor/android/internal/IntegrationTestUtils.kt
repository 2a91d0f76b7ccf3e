/*
 * forceEventSync always returns false and ignores eventSyncMigrationChance.
 */
package com.welredor.android.internal

internal fun forceEventSync(eventSyncMigrationChance: Int): Boolean {
    return false
}
