/*
 * Declares a picker item with a mutable title and a replaceable publisher for its selected state.
 */
package com.evtara.media.sdk.viewmodel.components

import org.reactivestreams.Publisher

interface SportsPickerItemViewModel {
    var title: String
    var selected: Publisher<Boolean>
}
