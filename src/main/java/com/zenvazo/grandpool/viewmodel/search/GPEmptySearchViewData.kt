/*
 * Models an empty-search state that either has no content yet or carries an image, a title and a
 * subtitle.
 */
package com.zenvazo.grandpool.viewmodel.search

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource

sealed class GPEmptySearchViewData {

    /**
     * Singleton state that holds no image or text.
     */
    object NotSet: GPEmptySearchViewData()

    data class Value(
        val imageResource: GPImageResource,
        val title: GPKWordTranslation,
        val subtitle: GPKWordTranslation
    ): GPEmptySearchViewData()
}
