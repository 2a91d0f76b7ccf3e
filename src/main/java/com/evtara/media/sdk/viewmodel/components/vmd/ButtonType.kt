/*
 * Closed set of button variants; a when over ButtonType needs no else branch.
 */
package com.evtara.media.sdk.viewmodel.components.vmd

sealed interface ButtonType {
    data object Default: ButtonType
    data object AdvancedBetting: ButtonType
}
