package com.welredor.android.thirdparty.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity

@Dao
interface ThirdPartyDataDao {
    @Insert
    fun insertUsage(usage: ThirdPartyDataUsageEntity)

    @Query("SELECT * FROM tpd_usage ORDER BY time")
    fun usages(): List<ThirdPartyDataUsageEntity>

    @Query("DELETE FROM tpd_usage WHERE id IN (:ids)")
    fun deleteUsages(ids: List<Long>)
}
