package com.welredor.android.thirdparty.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.welredor.android.common.room.converters.ListStringConverter
import java.util.Date

/**
 * The third-party segments the user was found in, kept until they are reported.
 */
@Entity(tableName = "tpd_usage")
@TypeConverters(ListStringConverter::class)
data class ThirdPartyDataUsageEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val time: Date,
    val userId: String,
    val tpdSegments: List<String>,
)
