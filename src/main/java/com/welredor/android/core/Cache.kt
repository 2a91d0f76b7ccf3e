package com.welredor.android.core

/**
 * Written for `CacheFactory` (its only caller), which builds a new one on each call: the SDK's core
 * cache. No file of the tree holds it or calls a member of it.
 */
class Cache
