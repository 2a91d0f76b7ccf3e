/*
 * Reports whether a throwable, which may be null, is an IOException.
 */
package com.evtara.media.sdk.extensions

import java.io.IOException

internal fun Throwable?.isPlatformNetworkError(): Boolean = this is IOException
