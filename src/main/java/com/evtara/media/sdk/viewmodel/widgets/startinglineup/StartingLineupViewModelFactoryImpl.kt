/*
 * Default starting lineup factory, registered with Koin as a single shared instance, that builds
 * the concrete player details view model. It holds no state, so every call returns a new instance.
 */
package com.evtara.media.sdk.viewmodel.widgets.startinglineup

import com.evtara.media.sdk.viewmodel.widgets.PlayerDetailsData
import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class StartingLineupViewModelFactoryImpl: StartingLineupViewModelFactory {
    override fun createPlayerDetailsViewModel(
        playerDetailsData: PlayerDetailsData,
        isInvalid: Boolean,
        hidden: Boolean
    ): WidgetPlayerDetailsViewModel {
        // Each flag is passed through unchanged, so the caller decides validity and visibility.
        return WidgetPlayerDetailsViewModelImpl(playerDetailsData, isInvalid, hidden)
    }
}
