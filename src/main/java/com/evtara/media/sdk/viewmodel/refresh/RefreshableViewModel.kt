package com.evtara.media.sdk.viewmodel.refresh

/**
 * Indicates that the view model is refreshable.
 */
public interface RefreshableViewModel {

    /**
     * Asks for a reload of content; implementations decide how it runs.
     */
    public fun refresh()
}
