/*
 * Keeps one fixed composable lambda for section button content and one for version button content,
 * and both draw nothing with their arguments. The private fields are built when the object is
 * first touched. Each public getter returns that stored instance, so repeated reads give the same
 * object.
 */
package ca.talveno.mobile.android.settings

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import com.evtara.media.sdk.viewmodel.settings.SettingsVersionButtonContent
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionButtonContent

object ComposableSingletonsSettingsView {
    private val sectionButtonContentLambda: ComposableLambda =
        composableLambdaInstance(182630367, false) { _: BoxScope, _: SettingsSectionButtonContent, _: Composer, _: Int -> }

    /**
     * Differs from the section lambda only in its content type and its first argument.
     */
    private val versionButtonContentLambda: ComposableLambda =
        composableLambdaInstance(-1787020801, false) { _: BoxScope, _: SettingsVersionButtonContent, _: Composer, _: Int -> }

    @Suppress("UNCHECKED_CAST")
    val versionButtonContent: Function4<BoxScope, SettingsVersionButtonContent, Composer, Int, Unit>
        get() = versionButtonContentLambda as Function4<BoxScope, SettingsVersionButtonContent, Composer, Int, Unit>

    @Suppress("UNCHECKED_CAST")
    val sectionButtonContent: Function4<BoxScope, SettingsSectionButtonContent, Composer, Int, Unit>
        get() = sectionButtonContentLambda as Function4<BoxScope, SettingsSectionButtonContent, Composer, Int, Unit>
}
