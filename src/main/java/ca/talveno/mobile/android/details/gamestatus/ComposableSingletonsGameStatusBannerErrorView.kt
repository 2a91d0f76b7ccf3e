/*
 * Holds two shared composable lambdas, each built once by composableLambdaInstance under a fixed
 * key: one takes a String inside a BoxScope, the other takes a PilotViewModelFactoryPreview.
 */
package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview
import unnamed.ComposableLambdaFactory
import unnamed.LoadingPreviewLambda

/**
 * Both values are cast to their declared lambda types, and the suppression hides the
 * unchecked-cast warning.
 */
@Suppress("UNCHECKED_CAST")
internal val errorRetryButtonLambda: @Composable BoxScope.(String) -> Unit =
  composableLambdaInstance(-314039572, false, ComposableLambdaFactory(13)) as @Composable BoxScope.(String) -> Unit

@Suppress("UNCHECKED_CAST")
internal val errorPreviewLambda: @Composable (PilotViewModelFactoryPreview) -> Unit =
  composableLambdaInstance(1132062921, false, LoadingPreviewLambda(24)) as @Composable (PilotViewModelFactoryPreview) -> Unit
