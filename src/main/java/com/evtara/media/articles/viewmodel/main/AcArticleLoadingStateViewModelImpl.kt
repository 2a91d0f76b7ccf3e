/*
 * Loading state of an article page, holding only a translated accessibility text.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
internal class AcArticleLoadingStateViewModelImpl(
    i18N: I18N,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope),
    AcArticleStateViewModel.Loading {
    /**
     * The lookup runs once at construction into a val, so a later change of language does not
     * update this text.
     */
    override val accessibilityText: String = i18N[AcKWordTranslation.AC_LOADING_ARTICLE_ACCESSIBILITY]
}
