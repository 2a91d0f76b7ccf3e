/*
 * Merges two loading flags into a single combined flag.
 */
package com.zenvazo.grandpool.viewmodel.group

internal class CombineLoadingFlags {
    /**
     * Returns false only when both inputs are false.
     */
    suspend fun combine(loading1: Boolean, loading2: Boolean) = loading1 || loading2
}
