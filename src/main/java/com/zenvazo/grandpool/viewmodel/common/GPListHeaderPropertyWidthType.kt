/*
 * Gives a column width as either fill, or a fixed integer width.
 */
package com.zenvazo.grandpool.viewmodel.common

sealed interface GPListHeaderPropertyWidthType {
    data object Fill : GPListHeaderPropertyWidthType

    data class Fixed(val width: Int) : GPListHeaderPropertyWidthType
}
