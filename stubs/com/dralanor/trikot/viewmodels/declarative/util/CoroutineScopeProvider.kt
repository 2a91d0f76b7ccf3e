// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object CoroutineScopeProvider {
    /** A scope on the main thread whose children fail alone. */
    fun provideMainWithSuperviserJob(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
