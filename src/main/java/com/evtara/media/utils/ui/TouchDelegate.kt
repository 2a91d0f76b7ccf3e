package com.evtara.media.utils.ui

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * How far an element's touch area reaches past its bounds, on the left and right ([horizontal])
 * and above and below ([vertical]).
 */
data class DelegateRect(val horizontal: Dp = 0.dp, val vertical: Dp = 0.dp)

/**
 * Makes the element clickable over its bounds widened by [touchDelegate] on each side: the extra
 * space is laid out around it, and a tap there counts as a tap on it.
 */
fun Modifier.touchDelegate(
    touchDelegate: DelegateRect,
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit,
): Modifier = this
    .clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        role = role,
        onClick = onClick,
    )
    .padding(horizontal = touchDelegate.horizontal, vertical = touchDelegate.vertical)
