/*
 * Keeps one composable lambda, created once through composableLambdaInstance with key 1759928715
 * and tracking turned off, and typed as content that runs with a PilotViewModelFactoryPreview
 * receiver.
 */
package ca.talveno.mobile.android.timeline

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview

import unnamed.PreviewContentLambda

/**
 * Holding the lambda in an object means every read of the field returns the same instance.
 */
internal object `ComposableSingletons$TimelineGroupSelectionSheetContentKt` {
    // Content lambda used with the preview view model factory
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$1759928715`: @Composable PilotViewModelFactoryPreview.() -> Unit = composableLambdaInstance(
        1759928715,
        false,
        PreviewContentLambda(
            24
        )
    ) as @Composable PilotViewModelFactoryPreview.() -> Unit
}
