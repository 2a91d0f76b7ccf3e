// Stand-in for the maker's trikot streams library (refreshable, repeatable and shared-execution
// publishers), written from the project's calls.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import kotlin.time.Duration

/**
 * Runs [block] while it has subscribers and keeps its last value; [refresh] runs it again (with
 * `true` as its second argument), dropping the previous run.
 */
class RefreshablePublisher<T>(
    private val block: (CancellableManager, Boolean) -> Publisher<T>,
    initialValue: T? = null,
) : BehaviorSubjectImpl<T>(initialValue) {
    private val runs = CancellableManagerProvider()

    override fun onFirstSubscription() {
        run(false)
    }

    override fun onNoSubscription() {
        runs.cancelPreviousAndCreate()
    }

    fun refresh() {
        if (hasSubscriptions) run(true)
    }

    private fun run(refreshing: Boolean) {
        val cancellableManager = runs.cancelPreviousAndCreate()
        block(cancellableManager, refreshing).subscribe(cancellableManager, { value = it }, { error = it })
    }
}

/** Emits at once on subscription, then each [period]. */
class RepeatablePublisher(
    private val period: Duration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : Publisher<Unit> {
    override fun subscribe(subscriber: Subscriber<in Unit>) {
        ColdPublisher { cancellableManager ->
            val ticks = PublishSubjectImpl<Unit>()
            val timer = timerFactory.repeatable(period) { ticks.value = Unit }
            cancellableManager.add { timer.cancel() }
            ticks.startWith(Unit)
        }.subscribe(subscriber)
    }
}

/** Subscribers that come while an execution of [factory]'s publisher runs share it; later ones start a new one. */
class SharedExecutionPublisher<T>(private val factory: () -> Publisher<T>) : Publisher<T> {
    private var current: SharedPublisher<T>? = null

    override fun subscribe(subscriber: Subscriber<in T>) {
        val execution = synchronized(this) {
            current?.takeUnless { it.isEnded } ?: SharedPublisher(ColdPublisher { factory() }).also { current = it }
        }
        execution.subscribe(subscriber)
    }
}
