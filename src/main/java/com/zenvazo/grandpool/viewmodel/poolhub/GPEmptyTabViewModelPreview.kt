/*
 * Preview implementation of the empty tab, running on PreviewScope with fixed sample data. It
 * starts on the root route and uses GPPoolHubNavigationControllerPreview. Its snackbar never
 * emits. Its title and nav bar both read "Test", and its empty-state content is built from the
 * injuries empty-state keys with an icon and a button that does nothing. Every lifecycle and tab
 * callback returns Unit, so selecting or showing the preview triggers no work.
 */
package com.zenvazo.grandpool.viewmodel.poolhub

import com.zenvazo.grandpool.coroutines.PreviewScope
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.viewmodel.common.GPComponents
import com.zenvazo.grandpool.viewmodel.empty.EmptyViewData
import com.zenvazo.grandpool.viewmodel.empty.GPEmptyTabViewModel
import com.zenvazo.grandpool.viewmodel.empty.GPEmptyViewModel
import com.zenvazo.grandpool.viewmodel.empty.GPEmptyViewModelImpl
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationController
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationControllerPreview
import com.zenvazo.grandpool.viewmodel.navigation.GPPoolHubNavigationRoute
import com.dralanor.trikot.viewmodels.declarative.components.VMDSnackbarViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationHostViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import java.util.Locale

import kotlinx.coroutines.flow.emptyFlow

@Instrumented
internal class GPEmptyTabViewModelPreview : VMDNavigationHostViewModelImpl<GPPoolHubNavigationRoute>(PreviewScope), GPEmptyTabViewModel {
    /**
     * emptyFlow completes without emitting, so a collector of this snackbar never receives a
     * message.
     */
    override val snackBar: VMDFlow<VMDSnackbarViewData> = emptyFlow<VMDSnackbarViewData>().wrap()

    /**
     * A fresh Root route is created for each instance as the starting destination of this host.
     */
    override val initialRoute: GPPoolHubNavigationRoute = GPPoolHubNavigationRoute.Root()
    /**
     * The preview controller replaces the real one, so no root navigation controller is needed to
     * build this class.
     */
    override val navigationController: GPPoolHubNavigationController = GPPoolHubNavigationControllerPreview()
    /**
     * The title and the nav bar below use the same literal, so changing one without the other
     * makes them differ in previews.
     */
    override val title: VMDTextViewModel = VMDComponents.Text.withContent("Test", coroutineScope)
    /**
     * Unlike the real tab, this nav bar is built with only a title and no right buttons.
     */
    override val navBar: GPNavBarViewModel = GPComponents.Navbar.withTitle(
        title = "Test",
        coroutineScope = coroutineScope,
    )

    /**
     * Texts are the raw translation keys, not translated strings. Uppercasing with Locale.ROOT
     * keeps the result independent of the device locale, so a Turkish locale cannot turn "i" into
     * a dotted capital.
     */
    override val content: GPEmptyViewModel = GPEmptyViewModelImpl(
        EmptyViewData(
            icon = GPImageResource.EMPTY_INJURIES,
            title = GPKWordTranslation.EMPTY_INJURIES_TITLE.translationKey.uppercase(locale = Locale.ROOT),
            description = GPKWordTranslation.EMPTY_INJURIES_DESCRIPTION.translationKey,
            buttonTitle = GPKWordTranslation.EMPTY_BUTTON_TITLE.translationKey.uppercase(locale = Locale.ROOT),
            buttonAction = {},
        ),
        coroutineScope,
    )

    /**
     * Appearance and tab selection callbacks are no-ops in the preview.
     */
    override fun onAppear() = Unit
    override fun onDisappear() = Unit
    override fun onTabSelectedFirst() = Unit
    override fun onTabSelectedSubsequent() = Unit
    override fun onTabReselected() = Unit
}
