/*
 * Builds one notice section from its view data. The title and the content each become an HTML text
 * component that hides itself when its source string is empty. Any link tapped in either component
 * sends its URL to the listener given at construction, and the controller, acting as that
 * listener, hands it to the navigation delegate.
 */
package com.evtara.media.sdk.viewmodel.more.privacynotice

import com.evtara.media.sdk.usecase.impl.PrivacyNoticeSectionViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDHtmlTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDHtmlTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class PrivacyNoticeSectionViewModelImpl(
    coroutineScope: CoroutineScope,
    privacyNoticeSectionViewData: PrivacyNoticeSectionViewData,
    listener: PrivacyNoticeNavigationListener,
) : VMDViewModelImpl(coroutineScope), PrivacyNoticeSectionViewModel {
    
    /**
     * The trailing block configures the newly created component, and `this` inside it is that
     * component, passed on so visibility and the link action are set before the property is
     * exposed.
     */
    override val title: VMDHtmlTextViewModel = VMDComponents.Text.withHtml(
        privacyNoticeSectionViewData.title,
        coroutineScope
    ) {
        configureTitle(privacyNoticeSectionViewData, listener, this)
    }
    
    override val content: VMDHtmlTextViewModel = VMDComponents.Text.withHtml(
        privacyNoticeSectionViewData.content,
        coroutineScope
    ) {
        configureContent(privacyNoticeSectionViewData, listener, this)
    }
    
    /**
     * Taken from hashCode() once at construction, so it stays fixed for the lifetime of this
     * instance.
     */
    override val identifier: String = hashCode().toString()
    
    private fun configureContent(
        data: PrivacyNoticeSectionViewData,
        listener: PrivacyNoticeNavigationListener,
        withHtml: VMDHtmlTextViewModelImpl
    ) {
        // An empty content string hides the body. A section with a title and empty content shows
        // only its title.
        withHtml.isHidden = data.content.isEmpty()
        withHtml.setUrlActionBlock {
            handleContentUrl(listener, it)
        }
    }
    
    private fun handleContentUrl(listener: PrivacyNoticeNavigationListener, url: String) {
        listener.navigateToUrl(url)
    }
    
    private fun configureTitle(
        data: PrivacyNoticeSectionViewData,
        listener: PrivacyNoticeNavigationListener,
        withHtml: VMDHtmlTextViewModelImpl
    ) {
        // Same rule as the content: an empty title hides the heading but leaves the content
        // visible.
        withHtml.isHidden = data.title.isEmpty()
        withHtml.setUrlActionBlock {
            handleTitleUrl(listener, it)
        }
    }
    
    private fun handleTitleUrl(listener: PrivacyNoticeNavigationListener, url: String) {
        listener.navigateToUrl(url)
    }
}
