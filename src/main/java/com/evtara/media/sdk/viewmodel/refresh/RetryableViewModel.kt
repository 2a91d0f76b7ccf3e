package com.evtara.media.sdk.viewmodel.refresh

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel

/**
 * Makes its viewModel retryable
 */
public interface RetryableViewModel {

    /**
     * The loading view model
     */
    public val loadingViewModel: LoadingViewModel

    /**
     * The retryable error view model
     */
    public val retryableError: RetryableErrorViewModel
}
