/*
 * Holds a single composable lambda over VMDViewModelFactoryPreview, built on first access of the
 * object with its key and tracked set to false.
 */
package ca.talveno.mobile.android.iap.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview

object `ComposableSingletons$ManageIAPPlansViewKt` {
    @JvmField
    var lambda_1: Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = composableLambdaInstance(
        1489677406,
        false,
        ComposableSingletonsManageIAPPlansViewKtA
    ) as Function3<VMDViewModelFactoryPreview, Composer, Int, Unit>

    /**
     * Reads the JvmField, so it yields whatever the var currently holds.
     */
    internal fun getLambda_1(): Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = lambda_1
}
