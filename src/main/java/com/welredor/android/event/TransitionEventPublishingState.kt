/*
 * Whether transition events are to be published or held back.
 */
package com.welredor.android.event

internal enum class TransitionEventPublishingState {
    DISABLED,
    ENABLED,
}
