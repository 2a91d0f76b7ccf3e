/*
 * Holds two fixed composable lambdas for settings section button content, and each ignores its
 * arguments and draws nothing. Both are built once, when the object is first used. Each getter
 * then returns its stored instance, typed as a four-argument function.
 */
package ca.talveno.mobile.android.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionButtonContent

object ComposableSingletonsSettingsSectionView {
    private val buttonContentLambda: ComposableLambda =
        composableLambdaInstance(-893659344, false) { _: BoxScope, _: SettingsSectionButtonContent, _: Composer, _: Int -> }

    private val alternateButtonContentLambda: ComposableLambda =
        composableLambdaInstance(-385697110, false) { _: BoxScope, _: SettingsSectionButtonContent, _: Composer, _: Int -> }

    /**
     * The cast only changes the static type. The receiver, content, Composer and Int are how a
     * BoxScope composable lambda with one parameter is called.
     */
    @Suppress("UNCHECKED_CAST")
    val alternateButtonContent: Function4<BoxScope, SettingsSectionButtonContent, Composer, Int, Unit>
        get() = alternateButtonContentLambda as Function4<BoxScope, SettingsSectionButtonContent, Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    val buttonContent: Function4<BoxScope, SettingsSectionButtonContent, Composer, Int, Unit>
        get() = buttonContentLambda as Function4<BoxScope, SettingsSectionButtonContent, Composer, Int, Unit>
}
