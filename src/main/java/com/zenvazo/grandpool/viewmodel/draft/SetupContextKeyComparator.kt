/*
 * Orders map entries by ascending Int key, ignoring values; equal keys compare as zero.
 */
package com.zenvazo.grandpool.viewmodel.draft

class SetupContextKeyComparator : Comparator<Map.Entry<Int, Any>> {
    override fun compare(a: Map.Entry<Int, Any>, b: Map.Entry<Int, Any>): Int {
        return compareValues(a.key, b.key)
    }
}
