/*
 * Builds the home screen's nav bar by configuring GPDefaultNavBarViewModel through its
 * constructor. It passes the title translated through i18N, a GPHomeNavbarContentImpl fed by the
 * pooler data-state flow, and one right-hand button, the more-section button wired to the root
 * navigation controller. Pooler data therefore reaches the bar only through its content view
 * model.
 */
package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerViewData
import com.zenvazo.grandpool.viewmodel.navbar.GPDefaultNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarButtons
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationController
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

@Instrumented
internal class GPHomeNavBarViewModelImpl(
    i18N: I18N,
    title: GPKWordTranslation,
    coroutineScope: CoroutineScope,
    poolerFlow: Flow<DataState<GPPoolerViewData, Throwable>>,
    rootNavigationController: GPRootNavigationController
) : GPDefaultNavBarViewModel(
    coroutineScope,
    GPHomeNavbarContentImpl(coroutineScope, poolerFlow),
    i18N.get(title),
    defaultRightButtons = listOf(
        GPNavBarButtons.moreSectionButton(
            coroutineScope,
            rootNavigationController
        )
    )
)
