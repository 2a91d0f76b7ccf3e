// Stand-in for the maker's trikot datasources library (the state of loaded data), written from
// the project's calls: only the members they use.
package com.dralanor.trikot.datasources

/** Data being loaded (maybe with an older value), loaded, or failed (maybe with an older value). */
sealed class DataState<out T, out E : Throwable?> {
    /** The value the state carries, if any. */
    abstract val value: T?

    data class Pending<out T, out E : Throwable?>(override val value: T? = null) : DataState<T, E>()

    data class Data<out T, out E : Throwable?>(override val value: T) : DataState<T, E>()

    data class Error<out T, out E : Throwable?>(val error: E, override val value: T? = null) : DataState<T, E>()

    fun isPending() = this is Pending

    fun isError() = this is Error

    fun isData() = this is Data

    /** True when the state carries a value, whatever it is. */
    fun hasData() = when (this) {
        is Pending -> value != null
        is Data -> true
        is Error -> value != null
    }

    companion object {
        fun <T, E : Throwable?> pending(value: T? = null): DataState<T, E> = Pending(value)

        fun <T, E : Throwable?> data(value: T): DataState<T, E> = Data(value)

        fun <T, E : Throwable?> error(error: E, value: T? = null): DataState<T, E> = Error(error, value)
    }
}

fun <T> stateDataData(value: T): DataState<T, Throwable> = DataState.data(value)
