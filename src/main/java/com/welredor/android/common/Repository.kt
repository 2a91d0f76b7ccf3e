package com.welredor.android.common

/**
 * Plain string storage under keys; RepositoryAdapter adds typed values on top.
 */
interface Repository {
    fun get(key: String): String?
    fun store(key: String, value: String)
    fun remove(key: String)
    fun clear()
}
