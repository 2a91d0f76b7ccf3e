// Stand-in for the maker's trikot streams library (combining publishers), written from the
// project's calls.
package com.dralanor.trikot.streams.reactive.processors

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.streams.reactive.GroupSubscription
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

data class NTuple4<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

data class NTuple5<A, B, C, D, E>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E)

data class NTuple6<A, B, C, D, E, F>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F)

data class NTuple7<A, B, C, D, E, F, G>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F, val seventh: G) {
    // The callers of seven or more publishers read the items as t1..t7.
    val t1: A get() = first
    val t2: B get() = second
    val t3: C get() = third
    val t4: D get() = fourth
    val t5: E get() = fifth
    val t6: F get() = sixth
    val t7: G get() = seventh
}

data class NTuple8<A, B, C, D, E, F, G, H>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F, val seventh: G, val eighth: H) {
    // The callers of seven or more publishers read the items as t1..t8.
    val t1: A get() = first
    val t2: B get() = second
    val t3: C get() = third
    val t4: D get() = fourth
    val t5: E get() = fifth
    val t6: F get() = sixth
    val t7: G get() = seventh
    val t8: H get() = eighth
}

data class NTuple9<A, B, C, D, E, F, G, H, I>(val first: A, val second: B, val third: C, val fourth: D, val fifth: E, val sixth: F, val seventh: G, val eighth: H, val ninth: I)

/**
 * The latest value of each publisher, as a list in their order, each time one emits once all have
 * emitted. An empty list emits one empty list.
 */
fun <T> List<Publisher<out T>>.combine(): Publisher<List<T>> = Publisher { subscriber ->
    val group = GroupSubscription<List<T>>(subscriber, size)
    subscriber.onSubscribe(group)
    if (isEmpty()) {
        subscriber.onNext(emptyList())
        subscriber.onComplete()
        return@Publisher
    }
    val latest = arrayOfNulls<Any?>(size)
    val has = BooleanArray(size)
    // Values that come on several threads go down one at a time, in the order their snapshots are taken.
    val emissions = SynchronousSerialQueue()
    forEachIndexed { index, publisher ->
        if (group.isEnded) return@forEachIndexed
        @Suppress("UNCHECKED_CAST")
        (publisher as Publisher<T>).subscribe(group.member<T>(index) { i, value -> emissions.dispatch {
            val snapshot = synchronized(latest) {
                latest[i] = value
                has[i] = true
                if (has.all { it }) latest.toList() as List<T> else null
            }
            if (snapshot != null) group.emit(snapshot)
        } })
    }
}

fun <T, R> Publisher<T>.combine(other: Publisher<R>): Publisher<Pair<T, R>> = safeCombine(other)

/** The receiver's latest value first, then those of [publishers] in their order (sdk's combineList). */
fun <T> Publisher<T>.combine(publishers: List<Publisher<*>>): Publisher<List<Any?>> =
    (listOf<Publisher<*>>(this) + publishers).combine()

@Suppress("UNCHECKED_CAST")
fun <A, B> Publisher<A>.safeCombine(b: Publisher<B>): Publisher<Pair<A, B>> =
    listOf(this, b).combine().map { Pair(it[0] as A, it[1] as B) }

@Suppress("UNCHECKED_CAST")
fun <A, B, C> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>): Publisher<Triple<A, B, C>> =
    listOf(this, b, c).combine().map { Triple(it[0] as A, it[1] as B, it[2] as C) }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>, d: Publisher<D>): Publisher<NTuple4<A, B, C, D>> =
    listOf(this, b, c, d).combine().map { NTuple4(it[0] as A, it[1] as B, it[2] as C, it[3] as D) }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>): Publisher<NTuple5<A, B, C, D, E>> =
    listOf(this, b, c, d, e).combine().map { NTuple5(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E) }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>): Publisher<NTuple6<A, B, C, D, E, F>> =
    listOf(this, b, c, d, e, f).combine().map { NTuple6(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F) }

@JvmName("safeCombineAll")
fun <A, B> safeCombine(a: Publisher<A>, b: Publisher<B>) = a.safeCombine(b)

@JvmName("safeCombineAll")
fun <A, B, C> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>) = a.safeCombine(b, c)

@JvmName("safeCombineAll")
fun <A, B, C, D> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>) = a.safeCombine(b, c, d)

@JvmName("safeCombineAll")
fun <A, B, C, D, E> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>) = a.safeCombine(b, c, d, e)

@JvmName("safeCombineAll")
fun <A, B, C, D, E, F> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>) = a.safeCombine(b, c, d, e, f)

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>): Publisher<NTuple7<A, B, C, D, E, F, G>> =
    listOf(this, b, c, d, e, f, g).combine().map { NTuple7(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G) }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G, H> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>, h: Publisher<H>): Publisher<NTuple8<A, B, C, D, E, F, G, H>> =
    listOf(this, b, c, d, e, f, g, h).combine().map { NTuple8(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G, it[7] as H) }

@Suppress("UNCHECKED_CAST")
fun <A, B, C, D, E, F, G, H, I> Publisher<A>.safeCombine(b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>, h: Publisher<H>, i: Publisher<I>): Publisher<NTuple9<A, B, C, D, E, F, G, H, I>> =
    listOf(this, b, c, d, e, f, g, h, i).combine().map { NTuple9(it[0] as A, it[1] as B, it[2] as C, it[3] as D, it[4] as E, it[5] as F, it[6] as G, it[7] as H, it[8] as I) }

@JvmName("safeCombineAll")
fun <A, B, C, D, E, F, G> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>) = a.safeCombine(b, c, d, e, f, g)

@JvmName("safeCombineAll")
fun <A, B, C, D, E, F, G, H> safeCombine(a: Publisher<A>, b: Publisher<B>, c: Publisher<C>, d: Publisher<D>, e: Publisher<E>, f: Publisher<F>, g: Publisher<G>, h: Publisher<H>) = a.safeCombine(b, c, d, e, f, g, h)
