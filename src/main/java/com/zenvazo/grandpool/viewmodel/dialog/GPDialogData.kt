package com.zenvazo.grandpool.viewmodel.dialog

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult
import com.zenvazo.grandpool.usecase.viewdata.GPPersonViewData
import kotlinx.serialization.Serializable

/**
 * A dialog to show: its texts and buttons, and what it pictures (a trade, a pooler). Its result
 * comes back under navigationId, with the id of the button tapped and the pooler's id.
 */
@Serializable
data class GPDialogData(
    val navigationId: String,
    val title: String,
    val subtitle: String? = null,
    val buttons: List<GPDialogButton> = emptyList(),
    val tradeRepresentation: GPTradeRepresentationData? = null,
    val data: GPDialogPoolerData? = null,
)

@Serializable
data class GPDialogButton(val id: String, val content: GPDialogButtonContent)

@Serializable
data class GPDialogButtonContent(
    val translationKey: String? = null,
    val text: String,
    val style: GPDialogButtonStyle = GPDialogButtonStyle.FILL,
) : VMDContent

@Serializable
enum class GPDialogButtonStyle { BORDER, FILL }

/**
 * The trade a dialog pictures: the performer given and the one taken.
 */
@Serializable
data class GPTradeRepresentationData(val currentPerformerImage: String, val newPerformerImage: String)

/**
 * The pooler a dialog is about.
 */
@Serializable
data class GPDialogPoolerData(val poolerId: Int, val person: GPPersonViewData)

const val GP_DIALOG_ACTION_ID = "actionId"
const val GP_DIALOG_POOLER_ID = "poolerId"

/**
 * The id of the dialog button that was tapped.
 */
fun VMDNavigationResult.getActionId(): String? = extra[GP_DIALOG_ACTION_ID] as String?

fun VMDNavigationResult.getPoolerId(): String? = extra[GP_DIALOG_POOLER_ID] as String?
