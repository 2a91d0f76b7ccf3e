/*
 * Serializable sealed hierarchy naming how a draft is chosen: an Expert draft identified by an Int
 * id, or a Simple draft of one Type, each reporting whether it needs processing.
 */
package com.zenvazo.grandpool.viewmodel.draft

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface GPDraftType {
    val needProcessing: Boolean

    companion object

    @Serializable
    data class Expert(val id: Int) : GPDraftType {
        /**
         * Every Expert draft needs processing, whatever its id.
         */
        override val needProcessing: Boolean = true
    }

    @Serializable
    data class Simple(@SerialName("draft_type") val type: Type) : GPDraftType {
        override val needProcessing: Boolean
            get() =
                when (type) {
                    Type.MANUAL -> false
                    Type.POPULAR -> true
                    Type.RANDOM -> true
                }

        @Serializable
        enum class Type {
            MANUAL,
            POPULAR,
            RANDOM,
        }
    }
}
