/*
 * Shows the placeholder whenever the model is null or loading is set, so passing loading true
 * overrides a present model.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

@Composable
fun <T : VMDViewModel> VMDViewOrPlaceholder(
    model: T?,
    loading: Boolean = model == null,
    content: @Composable (T) -> Unit,
    loadingContent: @Composable () -> Unit,
) {
    if (model == null || loading) {
        loadingContent()
    } else {
        content(model)
    }
}
