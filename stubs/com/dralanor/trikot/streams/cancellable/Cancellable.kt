// Stand-in for the maker's trikot streams library (com.dralanor.trikot.streams.cancellable),
// written from the project's calls: only the members they use.
package com.dralanor.trikot.streams.cancellable

interface Cancellable {
    fun cancel()
}

interface VerifiableCancelledState {
    val isCancelled: Boolean
}

/** Holds cancellables and cancels them all once; what is added after that is cancelled at once. */
class CancellableManager : Cancellable, VerifiableCancelledState {
    private val children = mutableListOf<Cancellable>()

    @Volatile
    override var isCancelled: Boolean = false
        private set

    fun <T : Cancellable> add(cancellable: T): T {
        val cancelNow = synchronized(children) {
            if (!isCancelled) children.add(cancellable)
            isCancelled
        }
        if (cancelNow) cancellable.cancel()
        return cancellable
    }

    fun add(block: () -> Unit) {
        add(object : Cancellable {
            override fun cancel() = block()
        })
    }

    fun cleanCancelledChildren() {
        synchronized(children) { children.removeAll { it is VerifiableCancelledState && it.isCancelled } }
    }

    override fun cancel() {
        val toCancel = synchronized(children) {
            if (isCancelled) return
            isCancelled = true
            children.toList().also { children.clear() }
        }
        toCancel.forEach { it.cancel() }
    }
}

/** Hands out one CancellableManager at a time, cancelling the previous one. */
class CancellableManagerProvider : Cancellable, VerifiableCancelledState {
    private var current = CancellableManager()

    @Volatile
    override var isCancelled: Boolean = false
        private set

    fun cancelPreviousAndCreate(): CancellableManager {
        val next = CancellableManager()
        val previous = synchronized(this) {
            current.also { current = next; if (isCancelled) next.cancel() }
        }
        previous.cancel()
        return next
    }

    override fun cancel() {
        val previous = synchronized(this) { isCancelled = true; current }
        previous.cancel()
    }
}
