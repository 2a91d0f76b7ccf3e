package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.model.GPPoolPeriod

/**
 * Whether the pooler may trade in the current period; NotSet when no period is current.
 */
sealed class GPTradeAvailability {
    data object NotSet : GPTradeAvailability()

    data class Available(val period: GPPoolPeriod) : GPTradeAvailability()

    data class Unavailable(val period: GPPoolPeriod) : GPTradeAvailability()
}
