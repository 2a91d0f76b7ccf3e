/*
 * Builds the trust label from optional label view data. The label and definition texts fall back
 * to an empty string when the data or the field is missing, and they hide themselves when empty.
 * The icon and learn-more button are never hidden here. Tapping learn more forwards the label's
 * learn-more URL, with the article analytics context, to the navigation listener, and does nothing
 * when there is no URL. Each hidden flag is set once, inside its component's builder.
 */
package com.evtara.media.articles.viewmodel.trust

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class AcTrustLabelViewModelImpl(coroutineScope: CoroutineScope,
                                         viewData: ArticleViewData.TrustViewData.Label?,
                                         private val navigationListener: AcMainNavigationListener,
                                         private val analyticsContext: AcAnalyticsContext.ArticleContext,
                                         i18N: I18N) : VMDViewModelImpl(coroutineScope), AcTrustLabelViewModel {

    /**
     * Inside the builder the new text view model is the receiver, so this is the text component
     * whose hidden flag gets set.
     */
    override val label: VMDTextViewModel = VMDComponents.Text.withContent(viewData?.text.orEmpty(), coroutineScope = coroutineScope) {
        updateLabelHidden(viewData, this)
    }

    /**
     * A fixed local icon whose accessibility label is the translated info-button text.
     */
    override val icon: VMDImageViewModel = VMDComponents.Image.local(AcImageResource.TRUST_LABEL_MORE_INFORMATION_ICON,
        coroutineScope,
        i18N.get(AcKWordTranslation.AC_ACCESSIBILITY_INFO_BUTTON))

    override val definition: VMDTextViewModel = VMDComponents.Text.withContent(viewData?.description.orEmpty(), coroutineScope = coroutineScope) {
        updateDefinitionHidden(viewData, this)
    }

    override val learnMore: VMDButtonViewModel<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(VMDTextImagePairContent(
        i18N.get(AcKWordTranslation.AC_LEARN_MORE),
        AcImageResource.BIG_RIGHT_CHEVRON_ICON),
        coroutineScope = coroutineScope) {
        // Inside the builder this is the button, so the outer view model is passed with a
        // qualified this to reach openLearnMore.
        configureLearnMore(viewData, this@AcTrustLabelViewModelImpl, this)
    }

    private fun updateLabelHidden(label: ArticleViewData.TrustViewData.Label?, it: VMDTextViewModelImpl) {
        // Null data, null text and empty text are treated alike, and each of them hides the label.
        it.isHidden = label?.text.isNullOrEmpty()
    }

    private fun updateDefinitionHidden(label: ArticleViewData.TrustViewData.Label?, it: VMDTextViewModelImpl) {
        it.isHidden = label?.description.isNullOrEmpty()
    }

    private fun configureLearnMore(viewData: ArticleViewData.TrustViewData.Label?,
                                   viewModel: AcTrustLabelViewModelImpl,
                                   it: VMDButtonViewModelImpl<VMDTextImagePairContent>) {
        // viewData is captured now, but the URL is only looked up when the button is tapped.
        it.actionBlock = { viewModel.openLearnMore(viewData) }
    }

    private fun openLearnMore(label: ArticleViewData.TrustViewData.Label?) {
        // With no label data or no URL the tap is silently ignored, and the button stays visible.
        label?.learnMoreUrl?.let {
            navigationListener.navigateToUrl(it, analyticsContext)
        }
    }
}
