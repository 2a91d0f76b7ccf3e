/*
 * Combines two flags with logical or, so both false is the only false case.
 */
package com.zenvazo.grandpool.viewmodel.draft

class GPDraftOrCombinerAlt {
    fun create(
        one: Boolean, two: Boolean
    ): Boolean = one || two
}
