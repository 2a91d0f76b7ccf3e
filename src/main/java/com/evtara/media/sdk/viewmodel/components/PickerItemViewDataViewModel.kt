/*
 * Holds one picker entry as a plain pair of key and value strings.
 */
package com.evtara.media.sdk.viewmodel.components

data class PickerItemViewDataViewModel(
    val key: String,
    val value: String
)
