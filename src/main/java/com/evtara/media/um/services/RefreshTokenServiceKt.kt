/*
 * Treats HTTP 400, 401, 403 and 404 as not retryable and every other ZenvaZoError as retryable.
 */
package com.evtara.media.um.services

import com.evtara.media.um.common.ZenvaZoError

internal fun ZenvaZoError.isRetryable() =
    when (this) {
        ZenvaZoError.HTTP_400,
        ZenvaZoError.HTTP_401,
        ZenvaZoError.HTTP_403,
        ZenvaZoError.HTTP_404,
        -> false
        else -> true
    }
