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

    /** Pending; with [withValue] false, only a pending state carrying no value (a first load, not a refresh). */
    fun isPending(withValue: Boolean = true) = this is Pending && (withValue || value == null)

    fun isError() = this is Error

    /** An error; with [withValue] false, only an error carrying no value (no older value to show). */
    fun isError(withValue: Boolean) = this is Error && (withValue || value == null)

    fun isData() = this is Data

    /** True when the state carries a value; a pending one's counts only with [whilePending], an error's only with [onError]. */
    fun hasData(whilePending: Boolean = true, onError: Boolean = true) = when (this) {
        is Pending -> whilePending && value != null
        is Data -> true
        is Error -> onError && value != null
    }

    companion object {
        fun <T, E : Throwable?> pending(value: T? = null): DataState<T, E> = Pending(value)

        /** Data; a value that may be null (an answer without the item) is taken as it is passed. */
        @Suppress("UNCHECKED_CAST")
        fun <T, E : Throwable?> data(value: T?): DataState<T, E> = Data(value as T)

        fun <T, E : Throwable?> error(error: E, value: T? = null): DataState<T, E> = Error(error, value)
    }
}

fun <T> stateDataData(value: T): DataState<T, Throwable> = DataState.data(value)
