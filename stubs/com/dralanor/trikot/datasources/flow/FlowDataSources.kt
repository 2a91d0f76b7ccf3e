// Stand-in for the maker's trikot datasources library (coroutine Flow data sources with expiring
// values and a cache chain), written from the project's calls: only the members they use.
package com.dralanor.trikot.datasources.flow

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface FlowDataSourceRequest {
    /** Key of the cached value; requests with the same key share it. */
    val cacheableId: String
    val requestType: Type

    enum class Type {
        /** Use the cached value while it has not expired. */
        USE_CACHE,

        /** Load again; a cached value is only a fallback if that fails. */
        REFRESH_CACHE,
    }
}

interface FlowDataSource<R : FlowDataSourceRequest, T> {
    fun read(request: R): Flow<DataState<T, Throwable>>

    suspend fun save(request: R, data: T?)

    suspend fun delete(cacheableId: String)

    suspend fun clear()
}

/** A value and the time (epoch milliseconds) it stops being fresh. */
data class FlowDataSourceExpiringValue<T>(val value: T, val expiredEpoch: Long) {
    val expired: Boolean get() = expiredEpoch < System.currentTimeMillis()
}

/** A request that loads its value with [block], fresh for [expiredInMilliseconds]. */
class ExpiringExecutableFlowDataSourceRequest<T>(
    key: String,
    duration: Long,
    type: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE,
    executeBlock: suspend () -> T,
) : FlowDataSourceRequest {
    override val cacheableId = key
    val expiredInMilliseconds = duration
    override val requestType = type
    val block = executeBlock
}

/** A request that loads its value with [block]; the value does not expire. */
class ExecutableFlowDataSourceRequest<T>(
    cacheKey: String,
    requestType: FlowDataSourceRequest.Type = FlowDataSourceRequest.Type.USE_CACHE,
    fetch: suspend () -> T,
) : FlowDataSourceRequest {
    override val cacheableId = cacheKey
    override val requestType = requestType
    val block = fetch
}

/**
 * Keeps loaded values in memory by key and in [cacheDataSource] below it. A read gives the cached
 * value while fresh (for USE_CACHE); otherwise pending, then the value [internalRead] loads on
 * [coroutineContext], or an error carrying the stale value if there was one.
 */
abstract class BaseExpiringExecutableFlowDataSource<R : FlowDataSourceRequest, T>(
    private val cacheDataSource: FlowDataSource<R, FlowDataSourceExpiringValue<T>>? = null,
    private val coroutineContext: CoroutineContext = EmptyCoroutineContext,
) : FlowDataSource<R, FlowDataSourceExpiringValue<T>> {
    private val memory = mutableMapOf<String, FlowDataSourceExpiringValue<T>>()

    protected abstract suspend fun internalRead(request: R): FlowDataSourceExpiringValue<T>

    override fun read(request: R): Flow<DataState<FlowDataSourceExpiringValue<T>, Throwable>> = flow {
        val cached = synchronized(memory) { memory[request.cacheableId] } ?: readCache(request)
        if (cached != null && !cached.expired && request.requestType == FlowDataSourceRequest.Type.USE_CACHE) {
            emit(DataState.Data(cached))
            return@flow
        }
        emit(DataState.Pending(cached))
        val loaded = try {
            withContext(coroutineContext) { internalRead(request) }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            emit(DataState.Error(e, cached))
            return@flow
        }
        save(request, loaded)
        emit(DataState.Data(loaded))
    }

    private suspend fun readCache(request: R): FlowDataSourceExpiringValue<T>? =
        cacheDataSource?.read(request)?.first { !it.isPending() }?.let { (it as? DataState.Data)?.value }

    /** The values alone. */
    fun readValue(request: R): Flow<DataState<T, Throwable>> = read(request).mapValue { it.value }

    override suspend fun save(request: R, data: FlowDataSourceExpiringValue<T>?) {
        synchronized(memory) {
            if (data == null) memory.remove(request.cacheableId) else memory[request.cacheableId] = data
        }
        cacheDataSource?.save(request, data)
    }

    override suspend fun delete(cacheableId: String) {
        synchronized(memory) { memory.remove(cacheableId) }
        cacheDataSource?.delete(cacheableId)
    }

    override suspend fun clear() {
        synchronized(memory) { memory.clear() }
        cacheDataSource?.clear()
    }
}

/** Loads with the request's block; each value is fresh for the request's expiredInMilliseconds. */
open class ExpiringExecutableFlowDataSource<T>(
    underlyingDataSource: FlowDataSource<ExpiringExecutableFlowDataSourceRequest<T>, FlowDataSourceExpiringValue<T>>? = null,
    dispatcher: CoroutineContext = EmptyCoroutineContext,
) : BaseExpiringExecutableFlowDataSource<ExpiringExecutableFlowDataSourceRequest<T>, T>(underlyingDataSource, dispatcher) {
    override suspend fun internalRead(request: ExpiringExecutableFlowDataSourceRequest<T>): FlowDataSourceExpiringValue<T> {
        val value = request.block()
        return FlowDataSourceExpiringValue(value, System.currentTimeMillis() + request.expiredInMilliseconds)
    }
}

/** Loads with the request's block; values never expire. */
open class ExecutableFlowDataSource<T>(
    underlyingDataSource: FlowDataSource<ExecutableFlowDataSourceRequest<T>, FlowDataSourceExpiringValue<T>>? = null,
    dispatcher: CoroutineContext = EmptyCoroutineContext,
) : FlowDataSource<ExecutableFlowDataSourceRequest<T>, T> {
    private val source = object : BaseExpiringExecutableFlowDataSource<ExecutableFlowDataSourceRequest<T>, T>(underlyingDataSource, dispatcher) {
        override suspend fun internalRead(request: ExecutableFlowDataSourceRequest<T>) =
            FlowDataSourceExpiringValue(request.block(), Long.MAX_VALUE)
    }

    override fun read(request: ExecutableFlowDataSourceRequest<T>): Flow<DataState<T, Throwable>> = source.readValue(request)

    override suspend fun save(request: ExecutableFlowDataSourceRequest<T>, data: T?) =
        source.save(request, data?.let { FlowDataSourceExpiringValue(it, Long.MAX_VALUE) })

    override suspend fun delete(cacheableId: String) = source.delete(cacheableId)

    override suspend fun clear() = source.clear()
}
