/*
 * Builds the view state for one league group's detail screen from a stream of the selected group.
 * The icon, title and league list are each mapped from that same selectedGroup publisher, so each
 * new group updates all three. The back button and the league items report navigation through a
 * listener that is held only weakly. The league list is also combined with the theme's dark-mode
 * flow, so a change of group or of theme rebuilds every item view model.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.getUrl
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.helper.viewmodel.dynamicImageFlowProvider
import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.list
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher

@Instrumented
class LeaguesGroupDetailsViewModelImpl(
    selectedGroup: MutablePublisher<SportsItem.Group>,
    searchText: BehaviorSubject<String?>,
    listener: LeagueListener?,
    viewModelFactory: ViewModelFactory,
    i18N: I18N,
    platform: Platform,
    themeProvider: ThemeProvider,
) : MutableViewModel(),
    LeaguesGroupDetailsViewModel {
    /**
     * The listener is held through a weak reference, so this view model does not keep it alive;
     * once it is gone, navigation calls through it do nothing.
     */
    private var listener: LeagueListener? by weakAtomicReference()

    init {
        // The constructor parameter shadows the property, so this explicit assignment is what
        // fills the weak reference; without it the listener would stay null.
        this.listener = listener
    }

    override val backButton =
        button {
            // The listener is read when the button is tapped, not when the button is built, so a
            // listener collected in between makes the tap a no-op.
            action = just(ViewModelAction { this@LeaguesGroupDetailsViewModelImpl.listener?.navigateBackToLeagues() })
            imageResource = just(StateSelector(ZenvaZoImageResources.BACK))
            accessibilityLabel =
                just(
                    i18N.get(
                        when (platform) {
                            Platform.ANDROID -> KWordTranslation.GO_BACK_BUTTON_ACCESSIBILITY_ANDROID
                            Platform.IOS -> KWordTranslation.GO_BACK_BUTTON_ACCESSIBILITY_IOS
                        },
                    ),
                )
        }

    override val icon =
        MutableImageViewModel(
            dynamicImageFlowProvider(
                selectedGroup.map { it.imageUrl?.getUrl(256).orDefault() },
            ),
        )

    override val title =
        label {
            text = selectedGroup.map { it.title.orDefault() }
        }

    override val leagues =
        list<LeagueListItemViewModel> {
            elements =
                selectedGroup.safeCombine(themeProvider.isDark().asPublisher()).map {
                    it.first.items.map { league ->
                        viewModelFactory.createLeagueListItemViewModel(
                            league,
                            this@LeaguesGroupDetailsViewModelImpl.listener,
                            selectedGroup,
                            searchText,
                            it.second,
                        )
                    }
                }
        }
}
