package com.evtara.media.sdk.model.configuration.inapppurchase

import com.evtara.media.sdk.model.configuration.LocalizeText
import kotlinx.serialization.Serializable

/** The dialog confirming a move to a cheaper plan; its description is HTML. */
@Serializable
data class DowngradeDialogConfiguration(
    val title: LocalizeText? = null,
    val descriptionHTML: LocalizeText? = null,
    val positiveButtonText: LocalizeText? = null,
    val negativeButtonText: LocalizeText? = null,
) : java.io.Serializable
