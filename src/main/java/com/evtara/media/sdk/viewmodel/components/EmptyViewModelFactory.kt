package com.evtara.media.sdk.viewmodel.components

import org.reactivestreams.Publisher

/**
 * Represents an empty view model factory.
 *
 */
interface EmptyViewModelFactory {
    /**
     * Creates the empty view model from the specified empty view data.
     *
     * @param emptyViewData The data used for the image, title and description of the empty view model.
     * @param hidden The hidden publisher.
     */
    fun createEmptyViewModel(emptyViewData: EmptyViewData, hidden: Publisher<Boolean>): EmptyViewModel

    /**
     * Creates the default empty view model.
     *
     * @param hidden The hidden publisher.
     */
    fun createDefaultEmptyViewModel(hidden: Publisher<Boolean>): EmptyViewModel
}
