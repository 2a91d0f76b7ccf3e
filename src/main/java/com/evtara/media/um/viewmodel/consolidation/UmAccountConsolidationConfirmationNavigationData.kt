/*
 * Serializable navigation payload holding the next screen's name, the consolidation navigation
 * data and a token.
 */
package com.evtara.media.um.viewmodel.consolidation

import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.impl.DTCLoginNextScreen
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class UmAccountConsolidationConfirmationNavigationData(
    val nextScreenName: String,
    val accountConsolidationNavigationData: UmAccountConsolidationNavigationData,
    val token: Token.Value,
) {
    /**
     * Recomputed from nextScreenName on every construction, deserialization included, and left out
     * of the serialized form.
     */
    @Transient
    val nextScreen = DTCLoginNextScreen.valueOf(nextScreenName)
}
