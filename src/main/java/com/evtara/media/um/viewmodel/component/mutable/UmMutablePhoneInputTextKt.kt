/*
 * Creates a phone input view model and applies the configuration closure to it.
 */
@file:JvmName("UmMutablePhoneInputTextKt")

package com.evtara.media.um.viewmodel.component.mutable

fun phoneInputText(closure: UmMutablePhoneInputText.() -> Unit): UmMutablePhoneInputText {
    return UmMutablePhoneInputText().apply(closure)
}
