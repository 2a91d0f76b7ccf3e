/*
 * Builds a category header from a nullable title and number. The init block hides the whole header
 * when either input is null or empty, and each text component also hides when its own input is
 * missing.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalStdlibApi::class)
@Instrumented
class GPCategoryHeaderViewModelImpl(
    categoryTitle: String?,
    categoryNumberText: String?,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPCategoryHeaderViewModel {

    init {
        this.hidden = categoryTitle.isNullOrEmpty() || categoryNumberText.isNullOrEmpty()
    }

    /**
     * A number of "7" yields the content "7 - ".
     */
    override val categoryNumber: VMDTextViewModel = VMDComponents.Text.withContent(
        "$categoryNumberText - ",
        coroutineScope
    ) {
        hidden = categoryNumberText.isNullOrEmpty()
    }
    /**
     * A title of "forwards" becomes "FORWARDS"; a null title falls back to "" and stays hidden.
     */
    override val categoryName: VMDTextViewModel = VMDComponents.Text.withContent(
        categoryTitle?.uppercase() ?: "",
        coroutineScope
    ) {
        hidden = categoryTitle.isNullOrEmpty()
    }
}
