package com.welredor.android.identify.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.welredor.android.identify.db.model.AliasEntity
import io.reactivex.Flowable

@Dao
abstract class AliasDao {
    @Query("SELECT * FROM aliases")
    abstract fun aliases(): Flowable<List<AliasEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAliases(aliases: List<AliasEntity>)

    @Query("SELECT tag FROM aliases WHERE expiry <= :time")
    protected abstract fun tagsExpiringAt(time: Long): List<String>

    @Query("DELETE FROM aliases WHERE expiry <= :time")
    protected abstract fun deleteExpiringAt(time: Long)

    @Query("DELETE FROM aliases")
    abstract fun deleteAll()

    /**
     * Deletes the aliases whose expiry is at or before time and gives their tags.
     */
    @Transaction
    open fun deleteAliasesExpiringAt(time: Long): List<String> =
        tagsExpiringAt(time).also { deleteExpiringAt(time) }
}
