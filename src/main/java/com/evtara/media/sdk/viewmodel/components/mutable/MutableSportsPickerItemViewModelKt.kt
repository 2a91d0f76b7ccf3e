/*
 * JvmName fixes the Java-visible class name for the top-level builder below.
 */
@file:JvmName("MutableSportsPickerItemViewModelKt")

package com.evtara.media.sdk.viewmodel.components.mutable

/**
 * Creates a fresh item, applies the closure with the item as receiver, then returns it.
 */
fun pickerItem(closure: MutableSportsPickerItemViewModel.() -> Unit): MutableSportsPickerItemViewModel {
    val sportsPickerItem = MutableSportsPickerItemViewModel()
    closure(sportsPickerItem)
    return sportsPickerItem
}
