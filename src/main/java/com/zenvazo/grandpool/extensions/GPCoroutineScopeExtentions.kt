/*
 * Lets a scope be cancelled without naming a cause by passing null.
 */
package com.zenvazo.grandpool.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

fun CoroutineScope.cancel() {
    this.cancel(null)
}
