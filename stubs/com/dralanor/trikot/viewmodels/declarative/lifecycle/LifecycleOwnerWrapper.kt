// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.lifecycle

typealias LifecycleOwnerWrapper = com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
