package com.evtara.media.sdk.declarativeviewmodel.common

import com.evtara.media.sdk.bootstrap.MutableThemeProvider
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate
import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The base controller all controllers will inherit.
 *
 * Here are the things it handles:
 *
 * - Provides a standard way to handle the Theme.
 * - Provides a standard way to handle Analytics.
 * - Provides a standard way to handle dialog actions.
 */
@Instrumented
abstract class BaseDeclarativeViewModelController<VM : VMDViewModel, NavigationDelegate : VMDNavigationDelegate> :
    VMDViewModelController<VM, NavigationDelegate>(),
    MutableThemeProvider {

    /**
     * Starts as light; anyone holding the controller can switch the theme by setting this value.
     */
    private val dark = MutableStateFlow(false)
    override fun isDark() = dark

    /**
     * Stays null until something assigns a context, so readers must handle null.
     */
    val analyticsContext = MutableStateFlow<AnalyticsContext?>(null)
    val currentAnalyticsContext: AnalyticsContext? get() = analyticsContext.value

    /**
     * Does nothing by default; subclasses override it to react. actionId may be null, and extra
     * defaults to empty.
     */
    open fun handleDialogAction(actionId: String?, extra: Map<String, Any> = emptyMap()) {
    }
}
