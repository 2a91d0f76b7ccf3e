package com.welredor.android.common

import com.squareup.moshi.JsonAdapter
import com.welredor.android.errorreporting.ErrorReporter

/**
 * A typed value kept as JSON under one key; a value that no longer parses reads as null and is
 * reported.
 */
open class RepositoryAdapter<T>(
    private val key: String,
    private val repository: Repository,
    private val adapter: JsonAdapter<T>,
    private val errorReporter: ErrorReporter,
) {
    fun getRaw(): String? = repository.get(key)

    fun get(): T? = getRaw()?.let {
        try {
            adapter.fromJson(it)
        } catch (e: Exception) {
            errorReporter.report("Could not read stored $key", e)
            null
        }
    }

    fun store(value: T) {
        repository.store(key, adapter.toJson(value))
    }

    fun clear() {
        repository.remove(key)
    }
}

interface NamedRepositoryAdapter<T> {
    fun getRaw(): String?
    fun get(): T?
    fun store(value: T)
    fun clear()
}
