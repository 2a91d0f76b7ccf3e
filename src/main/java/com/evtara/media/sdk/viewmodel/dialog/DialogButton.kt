/*
 * Serializable dialog button with a title and kind; actionId is optional and defaults to null.
 */
package com.evtara.media.sdk.viewmodel.dialog

import kotlinx.serialization.Serializable

@Serializable data class DialogButton(val title: String, val type: DialogButtonType, val actionId: String? = null)
