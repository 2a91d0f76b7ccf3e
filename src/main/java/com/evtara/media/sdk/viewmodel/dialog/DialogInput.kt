/*
 * Serializable dialog input keyed by actionId; hint and text are optional, and the type defaults
 * to TEXT.
 */
package com.evtara.media.sdk.viewmodel.dialog

import kotlinx.serialization.Serializable

@Serializable data class DialogInput(val actionId: String, val hint: String? = null, val text: String? = null, val type: DialogInputType = DialogInputType.TEXT)
