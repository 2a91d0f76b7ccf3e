package com.evtara.media.arcxp.data.model.page

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A triple-column chain layout that displays grouped blocks
 *
 * @property chainBlocks List of chain blocks.
 * @property values       Config for column widths.
 * @property sectionName  Optional section name.
 */
@Serializable
@SerialName(ArcxpPageTripleChain.TYPE_NAME)
@Instrumented
data class ArcxpPageTripleChain(
    override val chainBlocks: List<ArcxpPageLayoutComponent>? = null,
    val values: Values? = null,
    override val sectionName: String? = null
) : ArcxpPageLayoutComponent, ArcxpPageChain {
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        /**
         * Serial name of this component and default value of its "type" field.
         */
        const val TYPE_NAME: String = "triple-chain-custom"
    }

    /**
     * Each config gives one width ratio per column, three in all, and its ratios sum to 1.
     */
    @Serializable
    @Instrumented
    enum class ColumnConfig(override vararg val ratios: Float) : ArcxpColumnConfig {
        /**
         * The JSON value "third" maps to THIRD, which gives equal columns.
         */
        @SerialName("third")
        THIRD(1 / 3f, 1 / 3f, 1 / 3f),

        /**
         * The JSON value "hero" maps to HERO: for a width of 400, the columns take 200, 100 and
         * 100.
         */
        @SerialName("hero")
        HERO(0.5f, 0.25f, 0.25f)
    }

    /**
     * Values of the triple chain.
     *
     * @property columnConfig Config for column widths.
     */
    @Serializable
    @Instrumented
    data class Values(
        val columnConfig: ColumnConfig? = null,
        val heading: String? = null,
        val columnOne: Int? = null,
        val columnTwo: Int? = null
    )
}
