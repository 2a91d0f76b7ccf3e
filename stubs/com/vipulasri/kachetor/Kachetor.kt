// Stand-in for the Kachetor HTTP cache (the registry does not serve it): a Ktor cache storage that
// keeps responses by URL and vary keys, dropping the oldest once their bodies pass maxCacheSize.
package com.vipulasri.kachetor

import android.content.Context
import io.ktor.client.plugins.cache.storage.CacheStorage
import io.ktor.client.plugins.cache.storage.CachedResponseData
import io.ktor.http.Url

object FileSystemProvider {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext ?: context
    }
}

class KachetorStorage(private val maxCacheSize: Long) : CacheStorage {
    private val entries = LinkedHashMap<Url, MutableList<CachedResponseData>>()
    private var size = 0L

    override suspend fun store(url: Url, data: CachedResponseData) = synchronized(this) {
        val list = entries.remove(url) ?: mutableListOf()
        list.removeAll { old -> (old.varyKeys == data.varyKeys).also { if (it) size -= old.body.size } }
        list.add(data)
        size += data.body.size
        entries[url] = list
        while (size > maxCacheSize && entries.isNotEmpty()) {
            val oldest = entries.keys.first()
            entries.remove(oldest)?.forEach { size -= it.body.size }
        }
    }

    override suspend fun find(url: Url, varyKeys: Map<String, String>): CachedResponseData? = synchronized(this) {
        entries[url]?.firstOrNull { data -> varyKeys.all { (k, v) -> data.varyKeys[k] == v } }
    }

    override suspend fun findAll(url: Url): Set<CachedResponseData> = synchronized(this) {
        entries[url]?.toSet() ?: emptySet()
    }

    override suspend fun remove(url: Url, varyKeys: Map<String, String>) = synchronized(this) {
        entries[url]?.removeAll { data -> (data.varyKeys == varyKeys).also { if (it) size -= data.body.size } }
        Unit
    }

    override suspend fun removeAll(url: Url) = synchronized(this) {
        entries.remove(url)?.forEach { size -= it.body.size }
        Unit
    }
}
