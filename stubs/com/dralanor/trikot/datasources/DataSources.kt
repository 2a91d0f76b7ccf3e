// Stand-in for the maker's trikot datasources library (publisher-based data sources with a cache
// chain), written from the project's calls: only the members they use.
package com.dralanor.trikot.datasources

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

interface DataSourceRequest {
    /** Key of the cached value; requests with the same key share it. */
    val cacheableId: Any?
    val requestType: Type

    enum class Type {
        /** Use the cached value when there is one. */
        USE_CACHE,

        /** Load again, keeping the cached value while loading. */
        REFRESH_CACHE,
    }
}

interface ExpiringDataSourceRequest : DataSourceRequest {
    val expiredInMilliseconds: Long
}

interface DataSource<R : DataSourceRequest, T> {
    fun read(request: R): Publisher<DataState<T, Throwable>>

    fun save(request: R, data: T?)

    fun delete(cacheableId: Any)
}

/** Keeps the last state of each request key; [load] is asked for the value when [shouldLoad] says so. */
abstract class CachingDataSource<R : DataSourceRequest, T>(private val cacheDataSource: DataSource<R, T>?) : DataSource<R, T> {
    private val states = mutableMapOf<Any?, BehaviorSubject<DataState<T, Throwable>>>()
    private val loads = mutableMapOf<Any?, CancellableManager>()

    protected abstract fun load(request: R, cancellableManager: CancellableManager, onValue: (T) -> Unit, onError: (Throwable) -> Unit)

    /** Whether the data held stays shown while it loads again (its readers see no pending state in between). */
    protected open val keepsDataWhileReloading = false

    protected open fun shouldLoad(request: R, state: DataState<T, Throwable>?): Boolean = when (state) {
        null, is DataState.Error -> true
        is DataState.Pending -> false
        is DataState.Data -> request.requestType == DataSourceRequest.Type.REFRESH_CACHE
    }

    override fun read(request: R): Publisher<DataState<T, Throwable>> {
        val key = request.cacheableId
        val (subject, load) = synchronized(states) {
            val subject = states.getOrPut(key) { BehaviorSubjectImpl() }
            subject to shouldLoad(request, subject.value)
        }
        if (load) refresh(request, subject)
        return subject
    }

    private fun refresh(request: R, subject: BehaviorSubject<DataState<T, Throwable>>) {
        val key = request.cacheableId
        val previous = subject.value?.let { (it as? DataState.Data)?.value ?: (it as? DataState.Pending)?.value ?: (it as? DataState.Error)?.value }
        if (subject.value !is DataState.Data || !keepsDataWhileReloading) subject.value = DataState.Pending(previous)
        val cancellableManager = CancellableManager()
        synchronized(states) { loads.put(key, cancellableManager) }?.cancel()
        val fromCache = cacheDataSource.takeIf { request.requestType == DataSourceRequest.Type.USE_CACHE }
        val loadNow = {
            load(request, cancellableManager, { value ->
                subject.value = DataState.Data(value)
                cacheDataSource?.save(request, value)
            }, { error -> subject.value = DataState.Error(error, previous) })
        }
        if (fromCache == null) return loadNow()
        fromCache.read(request).filter { !it.isPending() }.first().subscribe(cancellableManager) { cached ->
            if (cached is DataState.Data) subject.value = cached else loadNow()
        }
    }

    override fun save(request: R, data: T?) {
        if (data != null) {
            synchronized(states) { states.getOrPut(request.cacheableId) { BehaviorSubjectImpl() } }.value = DataState.Data(data)
        }
        cacheDataSource?.save(request, data)
    }

    override fun delete(cacheableId: Any) {
        synchronized(states) {
            loads.remove(cacheableId)?.cancel()
            states.remove(cacheableId)
        }
        cacheDataSource?.delete(cacheableId)
    }

    /** Forgets every state and stops every load. */
    fun cleanAll() {
        val running = synchronized(states) {
            states.clear()
            loads.values.toList().also { loads.clear() }
        }
        running.forEach { it.cancel() }
    }
}

/** Loads through the [ExecutablePublisher] that [internalRead] makes. */
abstract class BaseDataSource<R : DataSourceRequest, T>(cacheDataSource: DataSource<R, T>? = null) : CachingDataSource<R, T>(cacheDataSource) {
    protected abstract fun internalRead(request: R): ExecutablePublisher<T>

    override fun load(request: R, cancellableManager: CancellableManager, onValue: (T) -> Unit, onError: (Throwable) -> Unit) {
        val publisher = internalRead(request)
        cancellableManager.add(publisher)
        publisher.first().subscribe(cancellableManager, onValue, onError)
        publisher.execute()
    }
}

/** Loads through the promise [internalRead] makes; [internalShouldRead] decides when to load again. */
abstract class BaseHotDataSource<R : DataSourceRequest, T>(cacheDataSource: DataSource<R, T>? = null) : CachingDataSource<R, T>(cacheDataSource) {
    /** A hot source's readers share what it holds: a reload replaces it when the new value comes. */
    override val keepsDataWhileReloading = true

    protected abstract fun internalRead(request: R): Promise<T>

    protected open fun internalShouldRead(request: R, data: DataState<T, Throwable>): Boolean =
        super.shouldLoad(request, data)

    override fun shouldLoad(request: R, state: DataState<T, Throwable>?): Boolean =
        state == null || internalShouldRead(request, state)

    override fun load(request: R, cancellableManager: CancellableManager, onValue: (T) -> Unit, onError: (Throwable) -> Unit) {
        internalRead(request).subscribe(cancellableManager, onValue, onError)
    }
}

/**
 * Values kept in memory by request key. A read of a missing key (or, for an
 * [ExpiringDataSourceRequest], an expired one) gives an error state.
 */
class MemoryCacheDataSource<R : DataSourceRequest, T> : DataSource<R, T> {
    private val values = mutableMapOf<Any?, Pair<T?, Long>>()

    override fun read(request: R): Publisher<DataState<T, Throwable>> {
        val entry = synchronized(values) { values[request.cacheableId] }
        val expiry = (request as? ExpiringDataSourceRequest)?.expiredInMilliseconds
        val state: DataState<T, Throwable> = when {
            entry == null || (expiry != null && System.currentTimeMillis() - entry.second > expiry) ->
                DataState.Error(NoSuchElementException("Nothing cached for ${request.cacheableId}"))
            else -> @Suppress("UNCHECKED_CAST") DataState.Data(entry.first as T)
        }
        return BehaviorSubjectImpl(state)
    }

    override fun save(request: R, data: T?) {
        synchronized(values) { values[request.cacheableId] = data to System.currentTimeMillis() }
    }

    override fun delete(cacheableId: Any) {
        synchronized(values) { values.remove(cacheableId) }
    }
}
