package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A chain of blocks in one full-width column under a list heading, with an optional sponsorship and disclaimer.
 */
@Serializable
@SerialName(ArcxpStandardListChain.TYPE_NAME)
data class ArcxpStandardListChain(
    override val chainBlocks: List<ArcxpPageLayoutComponent>? = null,
    val values: Values? = null,
    override val sectionName: String? = null,
) : ArcxpPageLayoutComponent, ArcxpPageChain {
    @Transient
    override val type: String = TYPE_NAME

    @Serializable
    data class Values(
        val title: String? = null,
        val subtitle: String? = null,
        val image: String? = null,
        val sponsorshipText: String? = null,
        val sponsorshipLink: String? = null,
        val logoUrl: String? = null,
        val logoAltText: String? = null,
        val showDisclaimer: Boolean? = null,
        val disclaimerText: String? = null,
        val disclaimerLinkText: String? = null,
        val disclaimerLinkUrl: String? = null,
    )

    companion object {
        /** Serial name of this component and value of its "type" field. */
        const val TYPE_NAME: String = "standard-list-chain-custom"
    }
}
