package com.welredor.android.metrics.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * One recorded metric, kept until it is published. Its details are stored as JSON.
 */
@Entity(tableName = "metrics")
data class MetricEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val name: String,
    val value: Long,
    val details: String,
    val userId: String,
    val time: Date,
)

/**
 * What is sent along with every metric: the device and SDK it was taken on, by key.
 */
@Entity(tableName = "metric_context")
data class MetricContextEntity(
    @PrimaryKey val key: String,
    val value: String,
)
