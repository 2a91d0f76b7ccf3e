// Stand-in for the maker's trikot streams library (operators on org.reactivestreams publishers),
// written from the project's calls: only the operators they use.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SequentialDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.FilterProcessor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import kotlin.time.Duration

/** Subscribes until [cancellableManager] is cancelled. Errors without [onError] are dropped. */
fun <T> Publisher<T>.subscribe(
    cancellableManager: CancellableManager,
    onValue: (T) -> Unit,
    onError: ((Throwable) -> Unit)?,
    onComplete: (() -> Unit)?,
) {
    if (cancellableManager.isCancelled) return
    subscribe(object : Subscriber<T> {
        @Volatile
        private var subscription: Subscription? = null

        @Volatile
        private var stopped = false

        override fun onSubscribe(s: Subscription) {
            subscription = s
            cancellableManager.add {
                stopped = true
                s.cancel()
            }
            if (!stopped) s.request(Long.MAX_VALUE)
        }

        override fun onNext(t: T) {
            if (!stopped) onValue(t)
        }

        override fun onError(t: Throwable) {
            if (!stopped) onError?.invoke(t)
        }

        override fun onComplete() {
            if (!stopped) onComplete?.invoke()
        }
    })
}

fun <T> Publisher<T>.subscribe(cancellableManager: CancellableManager, onValue: (T) -> Unit) =
    subscribe(cancellableManager, onValue, null, null)

fun <T> Publisher<T>.subscribe(cancellableManager: CancellableManager, onValue: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribe(cancellableManager, onValue, onError, null)

/** Builds an operator: [operator] makes the subscriber given to this publisher for each downstream one. */
fun <T, R> Publisher<T>.lift(operator: (Subscriber<in R>) -> Subscriber<T>): Publisher<R> =
    Publisher { subscriber -> this.subscribe(operator(subscriber)) }

fun <T, R> Publisher<T>.map(transform: (T) -> R): Publisher<R> = lift { downstream ->
    object : ProcessorSubscription<T, R>(downstream) {
        override fun onValue(value: T) {
            guard { transform(value) }.onSuccess { emit(it) }
        }
    }
}

fun <T> Publisher<T>.filter(predicate: (T) -> Boolean): Publisher<T> = FilterProcessor(this, predicate)

fun <T : Any> Publisher<T?>.filterNotNull(): Publisher<T> = filterNotNull { it }

fun <T, R : Any> Publisher<T>.filterNotNull(transform: (T) -> R?): Publisher<R> = lift { downstream ->
    object : ProcessorSubscription<T, R>(downstream) {
        override fun onValue(value: T) {
            guard { transform(value) }.onSuccess { if (it != null) emit(it) }
        }
    }
}

inline fun <reified R : Any> Publisher<*>.filterIs(): Publisher<R> = filterNotNull { it as? R }

fun Publisher<Boolean>.reverse(): Publisher<Boolean> = map { !it }

fun <T> Publisher<T>.distinctUntilChanged(): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private var hasPrevious = false
        private var previous: T? = null

        override fun onValue(value: T) {
            val changed = synchronized(this) {
                (!hasPrevious || previous != value).also { hasPrevious = true; previous = value }
            }
            if (changed) emit(value)
        }
    }
}

/** Emits the first value, then completes. */
fun <T> Publisher<T>.first(): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        override fun onValue(value: T) {
            emit(value)
            completeEarly()
        }
    }
}

fun <T> Publisher<T>.skip(count: Long): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private var skipped = 0L

        override fun onValue(value: T) {
            if (synchronized(this) { skipped++ } >= count) emit(value)
        }
    }
}

fun <T> Publisher<T>.startWith(value: T): Publisher<T> = Publisher { subscriber ->
    subscribe(object : ProcessorSubscription<T, T>(subscriber) {
        override fun onSubscribe(s: Subscription) {
            val first = !isStarted
            isStarted = true
            super.onSubscribe(s)
            if (first) emit(value)
        }

        private var isStarted = false

        override fun onValue(value: T) = emit(value)
    })
}

/** Pairs each value with the one before it (null for the first). */
fun <T> Publisher<T>.withPreviousValue(): Publisher<Pair<T?, T>> = lift { downstream ->
    object : ProcessorSubscription<T, Pair<T?, T>>(downstream) {
        private var previous: T? = null

        override fun onValue(value: T) {
            val pair = synchronized(this) { Pair(previous, value).also { previous = value } }
            emit(pair)
        }
    }
}

fun <T, R> Publisher<T>.scan(initial: R, accumulate: (R, T) -> R): Publisher<R> = lift { downstream ->
    object : ProcessorSubscription<T, R>(downstream) {
        private var accumulated = initial

        override fun onValue(value: T) {
            guard { synchronized(this) { accumulate(accumulated, value).also { accumulated = it } } }.onSuccess { emit(it) }
        }
    }
}

fun <T> Publisher<T>.scan(accumulate: (T, T) -> T): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private var hasValue = false
        private var accumulated: T? = null

        @Suppress("UNCHECKED_CAST")
        override fun onValue(value: T) {
            guard {
                synchronized(this) {
                    (if (hasValue) accumulate(accumulated as T, value) else value).also { accumulated = it; hasValue = true }
                }
            }.onSuccess { emit(it) }
        }
    }
}

/** Emits values up to and including the first for which [predicate] is true, then completes. */
fun <T> Publisher<T>.takeUntil(predicate: (T) -> Boolean): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        override fun onValue(value: T) {
            guard { predicate(value) }.onSuccess { stop ->
                emit(value)
                if (stop) completeEarly()
            }
        }
    }
}

fun <T> Publisher<T>.onErrorReturn(block: (Throwable) -> T): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        override fun onValue(value: T) = emit(value)

        override fun onError(t: Throwable) {
            if (isCancelled || isDone) return
            val result = try {
                block(t)
            } catch (e: Throwable) {
                super.onError(e)
                return
            }
            emit(result)
            onComplete()
        }
    }
}

/** As [onErrorReturn], for errors of type [E] only; others pass. */
@JvmName("onErrorReturnOfType")
inline fun <T, reified E : Throwable> Publisher<T>.onErrorReturn(crossinline block: (E) -> T): Publisher<T> =
    onErrorResumeNext { error -> if (error is E) just(block(error)) else Publishers.error(error) }

fun <T> Publisher<T>.onErrorResumeNext(block: (Throwable) -> Publisher<out T>): Publisher<T> = Publisher { subscriber ->
    subscribe(object : ProcessorSubscription<T, T>(subscriber) {
        private var resumed = false

        override fun onValue(value: T) = emit(value)

        override fun onError(t: Throwable) {
            if (resumed || isCancelled || isDone) return super.onError(t)
            resumed = true
            val next = try {
                block(t)
            } catch (e: Throwable) {
                return super.onError(e)
            }
            detachUpstream()
            (next as Publisher<T>).subscribe(this)
        }
    })
}

/** Subscribes to the publisher [block] makes from each value, dropping the previous one. */
fun <T, R> Publisher<T>.switchMap(block: (T) -> Publisher<R>): Publisher<R> = lift { downstream ->
    object : ProcessorSubscription<T, R>(downstream) {
        private var inner: Cancellable? = null
        private var generation = 0
        private var upstreamDone = false
        private var innerDone = true

        override fun onValue(value: T) {
            val publisher = guard { block(value) }.getOrElse { return }
            val outer = this
            val mine = synchronized(this) {
                inner?.cancel()
                innerDone = false
                ++generation
            }
            val innerSubscriber = object : Subscriber<R> {
                private var subscription: Subscription? = null
                override fun onSubscribe(s: Subscription) {
                    val current = synchronized(outer) {
                        if (generation == mine) inner = object : Cancellable {
                            override fun cancel() = s.cancel()
                        }
                        generation == mine
                    }
                    if (current && !isCancelled) s.request(Long.MAX_VALUE) else s.cancel()
                }

                override fun onNext(t: R) {
                    if (synchronized(outer) { generation == mine }) emit(t)
                }

                override fun onError(t: Throwable) {
                    if (synchronized(outer) { generation == mine }) outer.onError(t)
                }

                override fun onComplete() {
                    val end = synchronized(outer) {
                        if (generation == mine) innerDone = true
                        generation == mine && upstreamDone
                    }
                    if (end) outer.completeNow()
                }
            }
            publisher.subscribe(innerSubscriber)
        }

        override fun onComplete() {
            val end = synchronized(this) {
                upstreamDone = true
                innerDone
            }
            if (end) super.onComplete()
        }

        fun completeNow() = super.onComplete()

        override fun onFinished() {
            synchronized(this) { inner?.cancel(); inner = null; generation++ }
        }
    }
}

/** Gives each value with a manager that is cancelled when the next value comes or this ends. */
fun <T> Publisher<T>.withCancellableManager(): Publisher<Pair<CancellableManager, T>> = lift { downstream ->
    object : ProcessorSubscription<T, Pair<CancellableManager, T>>(downstream) {
        private var current: CancellableManager? = null

        override fun onValue(value: T) {
            val manager = CancellableManager()
            synchronized(this) { current.also { current = manager } }?.cancel()
            emit(manager to value)
        }

        override fun onFinished() {
            synchronized(this) { current.also { current = null } }?.cancel()
        }
    }
}

/** Delivers values and the end on [dispatchQueue], in order. */
fun <T> Publisher<T>.observeOn(dispatchQueue: TrikotDispatchQueue): Publisher<T> = lift { downstream ->
    val queue = if (dispatchQueue.isSerial) dispatchQueue else SequentialDispatchQueue(dispatchQueue)
    object : ProcessorSubscription<T, T>(downstream) {
        override fun onValue(value: T) = queue.dispatch { emit(value) }

        override fun onError(t: Throwable) = queue.dispatch { super.onError(t) }

        override fun onComplete() = queue.dispatch { super.onComplete() }
    }
}

/** Subscribes to this publisher on [dispatchQueue]. */
fun <T> Publisher<T>.subscribeOn(dispatchQueue: TrikotDispatchQueue): Publisher<T> = Publisher { subscriber ->
    val processor = object : ProcessorSubscription<T, T>(subscriber) {
        override fun onValue(value: T) = emit(value)
    }
    dispatchQueue.dispatch {
        if (!processor.isCancelled) this.subscribe(processor)
    }
}

/** Runs [onEvent] with a timer started by [timerFactory]; kept so the subscription can stop it. */
private class TimerHolder {
    private var timer: Timer? = null

    @Synchronized
    fun replace(next: Timer?) {
        timer?.cancel()
        timer = next
    }
}

/** Emits a value once [timeout] has passed without a newer one. */
fun <T> Publisher<T>.debounce(timeout: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private val timer = TimerHolder()

        override fun onValue(value: T) {
            timer.replace(timerFactory.single(timeout) { emit(value) })
        }

        override fun onFinished() = timer.replace(null)
    }
}

/** Emits the latest value at most once each [samplingTimeInMs]. */
fun <T> Publisher<T>.sample(samplingTimeInMs: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private val timer = TimerHolder()
        private var latest: Any? = NONE
        private var started = false

        override fun onValue(value: T) {
            val start = synchronized(this) {
                latest = value
                !started.also { started = true }
            }
            if (start) timer.replace(timerFactory.repeatable(samplingTimeInMs) { flush() })
        }

        @Suppress("UNCHECKED_CAST")
        private fun flush() {
            val value = synchronized(this) { latest.also { latest = NONE } }
            if (value !== NONE) emit(value as T)
        }

        override fun onFinished() = timer.replace(null)
    }
}

private val NONE = Any()

/** Delays each value by [duration]. */
fun <T> Publisher<T>.delay(duration: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private val timers = mutableListOf<Timer>()
        private var upstreamDone = false

        override fun onValue(value: T) {
            synchronized(this) {
                var timer: Timer? = null
                timer = timerFactory.single(duration) {
                    emit(value)
                    val end = synchronized(this) { timers.remove(timer); upstreamDone && timers.isEmpty() }
                    if (end) super.onComplete()
                }
                timers.add(timer)
            }
        }

        override fun onComplete() {
            val end = synchronized(this) { upstreamDone = true; timers.isEmpty() }
            if (end) super.onComplete()
        }

        override fun onFinished() {
            synchronized(this) { timers.toList().also { timers.clear() } }.forEach { it.cancel() }
        }
    }
}

/** Fails with a [StreamsProcessorException] if no value comes within [duration]. */
fun <T> Publisher<T>.timeout(duration: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> = lift { downstream ->
    object : ProcessorSubscription<T, T>(downstream) {
        private val timer = TimerHolder()

        override fun onSubscribe(s: Subscription) {
            timer.replace(timerFactory.single(duration) { s.cancel(); onError(StreamsProcessorException("Timeout after $duration")) })
            super.onSubscribe(s)
        }

        override fun onValue(value: T) {
            timer.replace(timerFactory.single(duration) { onError(StreamsProcessorException("Timeout after $duration")) })
            emit(value)
        }

        override fun onFinished() = timer.replace(null)
    }
}

/** Subscribes again when the publisher made by [block] from the errors emits; ends when it ends. */
fun <T> Publisher<T>.retryWhen(block: (Publisher<Throwable>) -> Publisher<*>): Publisher<T> = Publisher { subscriber ->
    val source = this
    val errors = PublishSubjectImpl<Throwable>()
    val processor = RetryProcessor(subscriber)
    block(errors).subscribe(
        processor.notifier,
        { if (!processor.isDone && !processor.isCancelled) source.subscribe(processor) },
        { processor.fail(it) },
        { processor.onComplete() },
    )
    processor.errors = errors
    source.subscribe(processor)
}

private class RetryProcessor<T>(downstream: Subscriber<in T>) : ProcessorSubscription<T, T>(downstream) {
    val notifier = CancellableManager()
    var errors: PublishSubjectImpl<Throwable>? = null

    override fun onValue(value: T) = emit(value)

    override fun onError(t: Throwable) {
        if (isDone || isCancelled) return
        detachUpstream()
        errors?.value = t
    }

    fun fail(t: Throwable) = super.onError(t)

    override fun onFinished() = notifier.cancel()
}
