/*
 * Gives lists a lexicographic order built from an element comparator. Also picks the larger of two
 * nullable keys, treating null as absent.
 */
package com.welredor.queryengine.state

/**
 * The first unequal pair of heads decides the result. A list that runs out first sorts lower, so
 * comparing [1,2] with [1,2,3] gives two equal steps and then -1.
 */
private tailrec fun <A> compareElementwise(comparator: Comparator<A>, xs: List<A>, ys: List<A>): Int {
    val x = xs
    val y = ys
    return when {
        x.isEmpty() -> if (y.isEmpty()) {
            0
        } else {
            -1
        }
        y.isEmpty() -> 1
        else -> {
            val result = comparator.compare(x.first(), y.first())
            if (result != 0) {
                result
            } else {
                compareElementwise(comparator, x.drop(1), y.drop(1))
            }
        }
    }
}

private fun <A> compareLists(comparator: Comparator<A>, x: List<A>, y: List<A>): Int {
    // the same instance needs no element-wise comparison
    return if (x === y) 0 else compareElementwise(comparator, x, y)
}

fun <A> listComparator(elComp: Comparator<A>): Comparator<List<A>> = Comparator { x, y ->
    compareLists(elComp, x, y)
}

/**
 * Returns null only when both keys are null, so getMax(null, 5) is 5.
 */
fun <K : Comparable<K>> getMax(k0: K?, k1: K?): K? {
    return when {
        k0 == null -> k1
        k1 == null -> k0
        else -> maxOf(k0, k1)
    }
}
