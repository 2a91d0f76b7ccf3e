/*
 * Row model for a content switcher entry in VOD playback. It hands every constructor argument,
 * unchanged, to ContentSwitcherListItemViewModelImpl and only adds the
 * JasperVodContentSwitcherListItemViewModel interface. It declares no members, so all behaviour
 * comes from the base class.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperVodContentSwitcherListItemViewModel

import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

/**
 * Both callbacks receive a String id. The arguments are forwarded in the same order they are
 * declared here.
 */
@Instrumented
class VodContentSwitcherListItemViewModelImpl(
    i18n: I18N, content: JasperContent, isSelectedContent: Boolean,
    upsellingEnabled: Publisher<Boolean>, isAuthenticated: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    onContentSelection: (id: String) -> Unit, handleNavigationToSubscription: (id: String) -> Unit,
    platform: JasperPlatform
) : ContentSwitcherListItemViewModelImpl(
    i18n,
    content, isSelectedContent,
    upsellingEnabled, isAuthenticated,
    brandImageFlowProvider,
    onContentSelection, handleNavigationToSubscription,
    platform
), JasperVodContentSwitcherListItemViewModel
