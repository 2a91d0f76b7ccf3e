/*
 * Keeps one composable lambda taking VMDViewModelFactoryPreview, the Composer and an Int of flags,
 * built once on first use of the object.
 */
package ca.talveno.mobile.android.iap.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview

object `ComposableSingletons$ManageSubscriptionsViewKt` {
    /**
     * The cast narrows the ComposableLambda result to its three-argument function type.
     */
    @JvmField
    var lambda_1: Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = composableLambdaInstance(
        975340894,
        false,
        ComposableSingletonsManageSubscriptionsViewKtA
    ) as Function3<VMDViewModelFactoryPreview, Composer, Int, Unit>

    internal fun getLambda_1(): Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = lambda_1
}
