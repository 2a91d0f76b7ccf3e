// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.extension

import kotlinx.coroutines.flow.Flow

/** A flow handed to the views as is. */
class VMDFlow<T>(private val flow: Flow<T>) : Flow<T> by flow

fun <T> Flow<T>.wrap(): VMDFlow<T> = VMDFlow(this)
