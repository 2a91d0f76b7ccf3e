/*
 * Builds the text view models for one correction entry from article trust data. The title text is
 * chosen once, at construction, from the correction's type and looked up through the I18N
 * instance. The description is passed through unchanged. Both text view models share this view
 * model's coroutine scope, and the getters return the same instances on every access.
 */
package com.evtara.media.articles.viewmodel.correction

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcCorrectionItemViewModelImpl(
    coroutineScope: CoroutineScope,
    viewData: ArticleViewData.TrustViewData.Correction,
    i18N: I18N
) : VMDViewModelImpl(coroutineScope), AcCorrectionItemViewModel {

    private val titleViewModel: VMDTextViewModel = VMDComponents.Text.withContent(
        text = when (viewData.type) {
            ArticleViewData.TrustViewData.Correction.CorrectionType.CORRECTION -> i18N.get(
                AcKWordTranslation.AC_TRUST_CORRECTION_TITLE
            )
            ArticleViewData.TrustViewData.Correction.CorrectionType.CLARIFICATION -> i18N.get(
                AcKWordTranslation.AC_TRUST_CLARIFICATION_TITLE
            )
        },
        coroutineScope = coroutineScope
    )

    private val descriptionViewModel: VMDTextViewModel = VMDComponents.Text.withContent(
        text = viewData.description,
        coroutineScope = coroutineScope
    )

    override val title: VMDTextViewModel
        get() = titleViewModel

    override val description: VMDTextViewModel
        get() = descriptionViewModel
}
