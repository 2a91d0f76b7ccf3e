/*
 * Adds Promise.all overloads that wait on a list, or on two to five promises, and resolve with all
 * their results together. The list form wraps safeCombine in a promise tied to the optional
 * cancellable manager. The fixed-arity forms cast their inputs to a list of Any and call the list
 * form. They then cast each result back by position into a Pair, a Triple or a tuple.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * How an empty list or a failing promise is handled is left to safeCombine and from.
 */
fun <A> Promise.Companion.all(promises: List<Promise<A>>, cancellableManager: CancellableManager? = null): Promise<List<A>> =
    from(safeCombine(promises), cancellableManager)

/**
 * The unchecked casts hold only if results keep the input order, since index 0 is cast back to A
 * and index 1 to B.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B> Promise.Companion.all(a: Promise<A>, b: Promise<B>, cancellableManager: CancellableManager? = null): Promise<Pair<A, B>> =
    all(listOf(a, b) as List<Promise<Any>>, cancellableManager).onSuccessReturn { results ->
        resolve(Pair(results[0] as A, results[1] as B))
    }

@Suppress("UNCHECKED_CAST")
fun <A, B, C> Promise.Companion.all(a: Promise<A>, b: Promise<B>, c: Promise<C>, cancellableManager: CancellableManager? = null): Promise<Triple<A, B, C>> =
    all(listOf(a, b, c) as List<Promise<Any>>, cancellableManager).onSuccessReturn { results ->
        resolve(Triple(results[0] as A, results[1] as B, results[2] as C))
    }

/**
 * Uses the same positional cast-back as the smaller overloads, with four slots.
 */
@Suppress("UNCHECKED_CAST")
fun <A, B, C, D> Promise.Companion.all(
    a: Promise<A>,
    b: Promise<B>,
    c: Promise<C>,
    d: Promise<D>,
    cancellableManager: CancellableManager? = null
): Promise<NTuple4<A, B, C, D>> =
    all(listOf(a, b, c, d) as List<Promise<Any>>, cancellableManager).onSuccessReturn { results ->
        resolve(NTuple4(results[0] as A, results[1] as B, results[2] as C, results[3] as D))
    }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E> Promise.Companion.all(
    a: Promise<A>,
    b: Promise<B>,
    c: Promise<C>,
    d: Promise<D>,
    e: Promise<E>,
    cancellableManager: CancellableManager? = null
): Promise<NTuple5<A, B, C, D, E>> =
    all(listOf(a, b, c, d, e) as List<Promise<Any>>, cancellableManager).onSuccessReturn { results ->
        resolve(NTuple5(results[0] as A, results[1] as B, results[2] as C, results[3] as D, results[4] as E))
    }
