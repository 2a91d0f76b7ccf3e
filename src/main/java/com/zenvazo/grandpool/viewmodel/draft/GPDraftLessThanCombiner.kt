/*
 * Returns true only when two is below one, so create(3, 2) is true.
 */
package com.zenvazo.grandpool.viewmodel.draft

class GPDraftLessThanCombiner {
    fun create(
        one: Int, two: Int
    ): Boolean = two < one
}
