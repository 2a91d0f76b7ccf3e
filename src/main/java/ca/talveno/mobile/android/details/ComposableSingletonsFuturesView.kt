/*
 * Keeps two item-level composable lambdas for a lazy list, each created once as a top-level value
 * by composableLambdaInstance with its own fixed key and a LoadingPreviewLambda body.
 */
package ca.talveno.mobile.android.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import unnamed.LoadingPreviewLambda

@Suppress("UNCHECKED_CAST")
internal val futuresLambdaPrimary: @Composable LazyItemScope.() -> Unit =
  composableLambdaInstance(1110587745, false, LoadingPreviewLambda(21)) as @Composable LazyItemScope.() -> Unit

@Suppress("UNCHECKED_CAST")
internal val futuresLambdaSecondary: @Composable LazyItemScope.() -> Unit =
  composableLambdaInstance(-257872865, false, LoadingPreviewLambda(22)) as @Composable LazyItemScope.() -> Unit
