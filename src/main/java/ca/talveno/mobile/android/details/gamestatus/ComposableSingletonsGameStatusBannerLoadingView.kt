/*
 * Holds one shared composable lambda that takes a PilotViewModelFactoryPreview, built once by
 * composableLambdaInstance under a fixed key from a LoadingPreviewLambda body.
 */
package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview
import unnamed.LoadingPreviewLambda

@Suppress("UNCHECKED_CAST")
internal val loadingPreviewLambda: @Composable (PilotViewModelFactoryPreview) -> Unit =
  composableLambdaInstance(580899337, false, LoadingPreviewLambda(25)) as @Composable (PilotViewModelFactoryPreview) -> Unit
