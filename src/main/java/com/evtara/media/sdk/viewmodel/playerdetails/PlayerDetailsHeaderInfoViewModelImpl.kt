/*
 * Loads header data for one player through the use case and derives three visibility states from
 * that single stream. The content receives only actual values, the loading indicator and the
 * content swap visibility on the pending state, and the whole header hides on error.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderUseCase
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
internal class PlayerDetailsHeaderInfoViewModelImpl(
    navigationData: PlayerDetailsNavigationData,
    playerDetailsHeaderUseCase: PlayerDetailsHeaderUseCase,
    colorAccent: Publisher<Color>,
    viewModelFactory: ViewModelFactory,
    themeProvider: ThemeProvider,
) : MutableViewModel(), PlayerDetailsHeaderInfoViewModel {

    private val data = playerDetailsHeaderUseCase.getData(navigationData.player, themeProvider)

    /**
     * True while the load is pending; it drives both content hiding and loading visibility.
     */
    private val pending = data.map {
        it.isPending(false)
    }

    override val content: PlayerDetailsHeaderInfoContentViewModel =
        viewModelFactory.createPlayerDetailsHeaderInfoContentViewModel(
            data = data.filterValue(),
            colorAccent = colorAccent,
            hidden = pending
        )

    override val loading: LoadingViewModel = MutableLoadingViewModel().apply {
        // Reversed so the loading indicator shows exactly while content is hidden, e.g. pending
        // true hides content and shows loading.
        hidden = pending.reverse()
    }

    override var hidden: Publisher<Boolean> = data.map {
        it.isError()
    }
}
