/*
 * Combines the configuration stream with the dark-mode flow and rebuilds the showcased event rows
 * whenever either emits. Configuration events pass through the use case filter, and the factory
 * turns each one into a row. Each row's tap action calls the listener. The inner list hides itself
 * when empty, and this component reuses that state, so it disappears when there are no events.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.factories.ViewModelFactory
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ShowcasedEventUseCase
import com.evtara.media.sdk.viewmodel.components.list
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asPublisher

/**
 * A component listing showcased events.
 *
 * @see ShowcasedEventItemViewModel
 */
@Instrumented
internal class ShowcasedEventsViewModelImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val showcasedEventUseCase: ShowcasedEventUseCase,
    listener: LeagueListener?,
    viewModelFactory: ViewModelFactory,
    isDark: Flow<Boolean>
) : MutableViewModel(), ShowcasedEventsViewModel {
    /**
     * Held through a weak reference. When it is null, the tap actions do nothing.
     */
    private var listener: LeagueListener? by weakAtomicReference()

    init {
        this.listener = listener
    }

    override val events: ListViewModel<ShowcasedEventItemViewModel> = list {
        // A null configuration yields an empty list, and null events count as no events.
        elements = safeCombine(
            configurationUseCase.configuration,
            isDark.asPublisher()
        ).map { (config, dark) ->
            config?.let { configuration ->
                showcasedEventUseCase.filterEvents(
                    configuration.events.orEmpty()
                ).map { event ->
                    viewModelFactory.createShowcasedEventItemViewModel(
                        event,
                        dark,
                        just(
                            ViewModelAction {
                                // Prefer the event deep link; fall back to the event details when it can't be followed
                                val link = event.link?.let { this@ShowcasedEventsViewModelImpl.listener?.navigateToEventDeepLink(it) }
                                // A null result falls back to the event details. This happens when
                                // the event has no link or when the listener returns null for it.
                                // The event's league is looked up in the configuration, or passed
                                // as null when the event has none.
                                if (link == null) {
                                    this@ShowcasedEventsViewModelImpl.listener?.navigateToEventDetails(
                                        event,
                                        event.league?.let { configuration.getLeagueById(it) }
                                    )
                                }
                            }
                        )
                    )
                }
            } ?: emptyList()
        }
        hidden = elements.map { it.isEmpty() }
    }

    override var hidden = events.hidden

    /**
     * The id comes from hashCode at construction time.
     */
    override var comparableId = hashCode().toString()
}
