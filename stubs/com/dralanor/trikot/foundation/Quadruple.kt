// Stand-in for the maker's trikot foundation library (a four-value tuple), written from the
// project's calls.
package com.dralanor.trikot.foundation

data class Quadruple<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)
