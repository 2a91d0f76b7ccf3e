/*
 * Keeps one composable lambda taking VMDViewModelFactoryPreview, the Composer and an Int of flags,
 * created once when the object is first used and then reused.
 */
package ca.talveno.mobile.android.iap.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview

object `ComposableSingletons$ManageBDUViewKt` {
    @JvmField
    var lambda_1: Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = composableLambdaInstance(
        1763876030,
        false,
        ComposableSingletonsManageBDUViewKtA
    ) as Function3<VMDViewModelFactoryPreview, Composer, Int, Unit>

    /**
     * Returns the same instance on every call.
     */
    internal fun getLambda_1(): Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = lambda_1
}
