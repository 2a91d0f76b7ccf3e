/*
 * Models the actions an article can offer, each backed by a button view model and identified
 * through VMDIdentifiableContent. Standard takes its identifier from the caller, while Bookmark
 * always reports one fixed identifier.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed interface AcArticleAction : VMDIdentifiableContent {
    override val identifier: String

    data class Standard(
        override val identifier: String,
        val button: VMDButtonViewModel<VMDTextImagePairContent>,
    ) : AcArticleAction

    data class Bookmark(
        val button: VMDButtonViewModel<AcSelectableImageContent>,
    ) : AcArticleAction {
        /**
         * This is a constant, not a constructor parameter, so every Bookmark instance has the same
         * identifier whatever button it holds.
         */
        override val identifier: String = "ac-action-bookmark"
    }
}
