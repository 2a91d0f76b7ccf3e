package com.welredor.android.identify.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One identity of the user, by tag; a later alias with the same tag replaces it.
 */
@Entity(tableName = "aliases")
data class AliasEntity(
    @PrimaryKey val tag: String,
    val name: String,
    val priority: Int? = null,
    val expiry: Date? = null,
)
