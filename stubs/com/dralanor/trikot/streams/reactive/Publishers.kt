// Stand-in for the maker's trikot streams library (publishers and subjects), written from the
// project's calls: only the members they use. Publishers here emit as fast as values come: requests
// are taken as unbounded.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import kotlin.time.Duration

class StreamsProcessorException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

interface BehaviorSubject<T> : MutablePublisher<T> {
    var error: Throwable?
    fun complete()
}

interface PublishSubject<T> : MutablePublisher<T> {
    var error: Throwable?
    fun complete()
}

/** One subscription to a subject: set [active] to false to stop its values. */
internal class SubjectSubscription<T>(val subscriber: Subscriber<in T>, val onCancel: (SubjectSubscription<T>) -> Unit) : Subscription {
    @Volatile
    var active = true

    override fun request(n: Long) {}

    override fun cancel() {
        if (active) {
            active = false
            onCancel(this)
        }
    }
}

/**
 * Values set are handed to every subscriber through one serial queue, so a value set from inside a
 * subscriber reaches everyone after the current one. [replay] gives new subscribers the last value.
 */
abstract class AbstractSubject<T>(initialValue: T?, private val replay: Boolean, private val queue: SynchronousSerialQueue = SynchronousSerialQueue()) : MutablePublisher<T> {
    private val subscriptions = mutableListOf<SubjectSubscription<T>>()
    private var hasValue = initialValue != null
    private var current: T? = initialValue
    private var terminalError: Throwable? = null
    private var completed = false

    override fun getValue(): T? = synchronized(this) { current }

    override fun setValue(newValue: T?) {
        val accepted = synchronized(this) {
            if (completed || terminalError != null) return@synchronized false
            current = newValue
            hasValue = true
            true
        }
        if (accepted) dispatchValue(newValue)
    }

    open var error: Throwable?
        get() = synchronized(this) { terminalError }
        set(newError) {
            if (newError == null) return
            synchronized(this) {
                if (completed || terminalError != null) return
                terminalError = newError
            }
            queue.dispatch {
                takeAll().forEach { it.subscriber.onError(newError) }
            }
        }

    open fun complete() {
        synchronized(this) {
            if (completed || terminalError != null) return
            completed = true
        }
        queue.dispatch {
            takeAll().forEach { it.subscriber.onComplete() }
        }
    }

    private fun takeAll() = synchronized(subscriptions) {
        subscriptions.toList().also { subscriptions.clear() }
    }.filter { it.active }

    @Suppress("UNCHECKED_CAST")
    private fun dispatchValue(newValue: T?) {
        queue.dispatch {
            val targets = synchronized(subscriptions) { subscriptions.toList() }
            targets.forEach { if (it.active) it.subscriber.onNext(newValue as T) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(subscriber: Subscriber<in T>) {
        queue.dispatch {
            val subscription = SubjectSubscription(subscriber) { cancelled ->
                val last = synchronized(subscriptions) { subscriptions.remove(cancelled) && subscriptions.isEmpty() }
                if (last) onNoSubscription()
            }
            subscriber.onSubscribe(subscription)
            if (!subscription.active) return@dispatch
            val (error, done, replayed) = synchronized(this) { Triple(terminalError, completed, if (hasValue && replay) listOf(current) else emptyList()) }
            when {
                error != null -> subscriber.onError(error)
                done -> {
                    replayed.forEach { subscriber.onNext(it as T) }
                    subscriber.onComplete()
                }
                else -> {
                    val first = synchronized(subscriptions) { subscriptions.add(subscription); subscriptions.size == 1 }
                    if (first) onFirstSubscription()
                    replayed.forEach { if (subscription.active) subscriber.onNext(it as T) }
                }
            }
        }
    }

    protected val hasSubscriptions get() = synchronized(subscriptions) { subscriptions.isNotEmpty() }

    /** The name the project calls [reset] by. */
    protected fun cleanupValues() = reset()

    /** Forgets the last value, so that later subscribers wait for a new one. */
    protected fun reset() {
        synchronized(this) {
            hasValue = false
            current = null
        }
    }

    protected open fun onFirstSubscription() {}

    protected open fun onNoSubscription() {}
}

open class BehaviorSubjectImpl<T>(value: T? = null, serialQueue: SynchronousSerialQueue = SynchronousSerialQueue()) : AbstractSubject<T>(value, true, serialQueue), BehaviorSubject<T>

open class PublishSubjectImpl<T> : AbstractSubject<T>(null, false), PublishSubject<T>

/** Runs [block] on each subscription, with a manager cancelled when that subscription ends. */
open class ColdPublisher<T>(private val block: (CancellableManager) -> Publisher<T>) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        val cancellableManager = CancellableManager()
        val publisher = try {
            block(cancellableManager)
        } catch (e: Throwable) {
            Publishers.error(e)
        }
        publisher.subscribe(object : ProcessorSubscription<T, T>(subscriber) {
            override fun onValue(value: T) = emit(value)
            override fun onFinished() = cancellableManager.cancel()
        })
    }
}

object Publishers {
    fun <T> behaviorSubject(value: T? = null): BehaviorSubject<T> = BehaviorSubjectImpl(value)

    fun <T> publishSubject(): PublishSubject<T> = PublishSubjectImpl()

    fun <T> just(value: T): Publisher<T> = com.dralanor.trikot.streams.reactive.just(value)

    fun <T> never(): Publisher<T> = Publisher { it.onSubscribe(EmptySubscription()) }

    fun <T> empty(): Publisher<T> = Publisher { it.onSubscribe(EmptySubscription()); it.onComplete() }

    /** Emits Unit once [duration] has passed, then completes. */
    fun timer(duration: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<Any?> =
        ColdPublisher { cancellableManager ->
            val fired = BehaviorSubjectImpl<Any?>()
            val timer = timerFactory.single(duration) {
                fired.value = Unit
                fired.complete()
            }
            cancellableManager.add { timer.cancel() }
            fired
        }

    fun <T> error(error: Throwable): Publisher<T> = Publisher { it.onSubscribe(EmptySubscription()); it.onError(error) }
}

internal class EmptySubscription : Subscription {
    override fun request(n: Long) {}
    override fun cancel() {}
}

/** A publisher that emits [value] then completes. */
fun <T> just(value: T): Publisher<T> = Publisher { subscriber ->
    val subscription = SubjectSubscription<T>(subscriber) {}
    subscriber.onSubscribe(subscription)
    if (subscription.active) subscriber.onNext(value)
    if (subscription.active) subscriber.onComplete()
}

@JvmName("justExtension")
fun <T> T.just(): Publisher<T> = just(this)

/** A publisher of this one value. */
@JvmName("asPublisherExtension")
fun <T> T.asPublisher(): Publisher<T> = just(this)
