/*
 * Models a page layout component that is serialized under the type name "double-chain-custom",
 * carrying child chain blocks, an optional section name and display values that pick a two-column
 * split from fixed ratio pairs.
 */
package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(ArcxpPageDoubleChain.TYPE_NAME)
internal data class ArcxpPageDoubleChain(
    override val chainBlocks: List<ArcxpPageLayoutComponent>? = null,
    val values: Values? = null,
    override val sectionName: String? = null
) : ArcxpPageLayoutComponent, ArcxpPageChain {
    /**
     * Marked transient, so it is not read from JSON or written to it; the serial name supplies the
     * type instead.
     */
    @Transient
    override val type = TYPE_NAME

    @Serializable
    internal data class Values(
        val columnConfig: ColumnConfig? = null,
        val heading: String? = null,
        val columnOne: Int? = null,
    )

    /**
     * Each constant holds two ratios summing to 1, e.g. TWO_THIRDS gives about 0.667 and 0.333.
     */
    @Serializable
    internal enum class ColumnConfig(override val ratios: FloatArray) : ArcxpColumnConfig {
        @SerialName("even")
        EVEN(floatArrayOf(0.5f, 0.5f)),

        @SerialName("reverseHero")
        REVERSE_HERO(floatArrayOf(0.25f, 0.75f)),

        @SerialName("twoThirds")
        TWO_THIRDS(floatArrayOf(2f / 3, 1f / 3)),

        @SerialName("hero")
        HERO(floatArrayOf(0.75f, 0.25f)),

        @SerialName("board")
        BOARD(floatArrayOf(0.8f, 0.2f))
    }

    companion object {
        const val TYPE_NAME = "double-chain-custom"
    }
}
