// Stand-in for the maker's coffeeshop library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.coffeeshop.extensions

/** [pxToDp] as a call (kept apart from it: both are getPxToDp(int) on the JVM). */
fun Int.getPxToDp(): Int = pxToDp
