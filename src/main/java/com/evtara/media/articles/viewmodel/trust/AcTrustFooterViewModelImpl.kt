/*
 * Builds the trust footer from optional footer view data. The whole footer is hidden when that
 * data is null, and each of its three buttons is hidden when its own URL is null. One helper makes
 * every button: it pairs localized text with an icon, adds an accessibility description and, on
 * tap, forwards the button's URL with the article analytics context to the navigation listener.
 * Hidden states are fixed at construction, since each flag comes from a single-value flow.
 */
package com.evtara.media.articles.viewmodel.trust

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.configuration.displayName
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.ArticleViewData
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOf

internal class AcTrustFooterViewModelImpl(coroutineScope: CoroutineScope,
                                          private val navigationListener: AcMainNavigationListener,
                                          private val analyticsContext: AcAnalyticsContext.ArticleContext,
                                          private val i18N: I18N,
                                          trustViewDataFooter: ArticleViewData.TrustViewData.Footer?,
                                          brand: AcBrand): VMDViewModelImpl(coroutineScope), AcTrustFooterViewModel {

    init {
        // A null footer hides everything, even though each button would also hide itself because
        // its URL is then null.
        bindHidden(flowOf(trustViewDataFooter == null))
    }

    override val reportAnError = createButton(
        i18N.get(AcKWordTranslation.AC_TRUST_REPORT_AN_ERROR),
        AcImageResource.TRUST_REPORT_AN_ERROR_ICON,
        trustViewDataFooter?.reportAnErrorUrl)

    override val editorialStandards = createButton(
        i18N.get(AcKWordTranslation.AC_TRUST_EDITORIAL_STANDARDS),
        AcImageResource.TRUST_EDITORIAL_STANDARDS_ICON,
        trustViewDataFooter?.editorialStandardsUrl)

    override val whyTrustUs = createButton(
        i18N.t(AcKWordTranslation.AC_TRUST_WHY_TRUST_US, "brand" to brand.displayName(i18N)),
        AcImageResource.TRUST_WHY_TRUST_US_ICON,
        trustViewDataFooter?.whyTrustUsUrl)

    /**
     * The accessibility text appends the translated opens-in-browser phrase in parentheses, so
     * visible text "X" becomes "X (phrase)" for assistive tools while the shown text stays "X".
     */
    private fun createButton(text: String, imageResource: AcImageResource, url: String?): VMDButtonViewModelImpl<VMDTextImagePairContent> = VMDComponents.Button.withTextImage(
        VMDTextImagePairContent(
            text,
            imageResource,
            "$text (${i18N.get(AcKWordTranslation.AC_ACCESSIBILITY_OPENS_IN_BROWSER)})"),
        coroutineScope = coroutineScope) {
            // The url is captured when the button is created, and tapping calls navigate, which
            // does nothing for a null URL.
            actionBlock = { navigate(url) }
            // A button without a URL is hidden rather than left tappable with no target.
            bindHidden(flowOf(url == null))
        }

    private fun navigate(url: String?) {
        // The null check still guards the action, although a null URL also hides the button.
        url?.let { navigationListener.navigateToUrl(it, analyticsContext) }
    }
}
