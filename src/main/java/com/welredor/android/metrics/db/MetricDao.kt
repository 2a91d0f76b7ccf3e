package com.welredor.android.metrics.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welredor.android.metrics.db.model.MetricContextEntity
import com.welredor.android.metrics.db.model.MetricEntity

@Dao
interface MetricDao {
    @Insert
    fun insertMetric(metric: MetricEntity)

    @Query("SELECT * FROM metrics ORDER BY time LIMIT :limit")
    fun metrics(limit: Int): List<MetricEntity>

    @Query("DELETE FROM metrics WHERE id IN (:ids)")
    fun deleteMetrics(ids: List<Long>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertContext(context: List<MetricContextEntity>)

    @Query("SELECT * FROM metric_context")
    fun context(): List<MetricContextEntity>
}
