/*
 * Models a four-column chain layout block for kotlinx.serialization, picked out by its type name,
 * holding child blocks, optional column settings and a section name.
 */
package com.evtara.media.arcxp.data.model.page

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Instrumented
@SerialName(ArcxpPageQuadChain.TYPE_NAME)
data class ArcxpPageQuadChain(
    override val chainBlocks: List<ArcxpPageLayoutComponent>? = null,
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent, ArcxpPageChain {

    @Serializable
    @Instrumented
    enum class ColumnConfig(override vararg val ratios: Float) : ArcxpColumnConfig {
        /**
         * Four equal ratios summing to 1, one per column.
         */
        EVEN(0.25f, 0.25f, 0.25f, 0.25f)
    }

    @Serializable
    @Instrumented
    data class Values(
        val columnConfig: ColumnConfig = ColumnConfig.EVEN,
        val heading: String? = null,
        val columnOne: Int? = null,
        val columnTwo: Int? = null,
        val columnThree: Int? = null,
    )

    companion object {
        const val TYPE_NAME = "@wpmedia/quad-chain-block/quad-chain"
    }

    /**
     * Transient, so it is never read from input and always equals TYPE_NAME.
     */
    @Transient
    override val type: String = TYPE_NAME
}
