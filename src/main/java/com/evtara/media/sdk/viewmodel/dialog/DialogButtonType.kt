/*
 * Lists the button kinds: cancel, normal confirm, or destructive confirm.
 */
package com.evtara.media.sdk.viewmodel.dialog

enum class DialogButtonType { CANCEL, CONFIRM_NORMAL, CONFIRM_DESTRUCTIVE }
