package com.zenvazo.grandpool.viewmodel.trade

import com.zenvazo.grandpool.viewmodel.common.GPErrorViewModel
import com.zenvazo.grandpool.viewmodel.poolhub.GPPoolHubTabViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * This is the Trade tab view model.
 */
@Instrumented
interface GPTradeTabViewModel : GPPoolHubTabViewModel {
    /**
     * Error handling view model
     */
    val error: GPErrorViewModel

    /**
     * Content view model
     */
    val content: GPTradeTabContentViewModel
}
