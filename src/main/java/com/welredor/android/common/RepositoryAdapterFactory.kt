package com.welredor.android.common

import com.squareup.moshi.Moshi
import com.welredor.android.errorreporting.ErrorReporter
import java.lang.reflect.Type

class RepositoryAdapterFactory(
    private val repository: Repository,
    private val moshi: Moshi,
    private val errorReporter: ErrorReporter,
) {
    /**
     * A class is stored under its simple name.
     */
    fun <T> adapter(type: Class<T>): RepositoryAdapter<T> =
        RepositoryAdapter(type.simpleName, repository, moshi.adapter(type), errorReporter)

    fun <T> named(key: String, type: Type): NamedRepositoryAdapter<T> {
        val adapter = RepositoryAdapter<T>(key, repository, moshi.adapter(type), errorReporter)
        return object : NamedRepositoryAdapter<T> {
            override fun getRaw(): String? = adapter.getRaw()
            override fun get(): T? = adapter.get()
            override fun store(value: T) = adapter.store(value)
            override fun clear() = adapter.clear()
        }
    }
}
