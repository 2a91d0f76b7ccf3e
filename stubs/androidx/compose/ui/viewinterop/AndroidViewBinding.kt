// Stand-in for androidx.compose.ui:ui-viewbinding's AndroidViewBinding (the artifact is not served by the registry):
// a view binding inflated into the composition through AndroidView, with the same factory, reset, release and update
// hooks. The binding's root is held in a plain frame so each hook is handed the binding it was inflated with.
package androidx.compose.ui.viewinterop

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.viewbinding.ViewBinding

private class ViewBindingHolder<T : ViewBinding>(context: Context) : FrameLayout(context) {
    lateinit var binding: T
}

@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    onReset: (T.() -> Unit)? = null,
    onRelease: T.() -> Unit = {},
    update: T.() -> Unit = {},
) {
    AndroidView(
        factory = { context ->
            ViewBindingHolder<T>(context).apply {
                binding = factory(LayoutInflater.from(context), this, false)
                addView(binding.root)
            }
        },
        modifier = modifier,
        onReset = onReset?.let { reset -> { holder -> holder.binding.reset() } },
        onRelease = { holder -> holder.binding.onRelease() },
        update = { holder -> holder.binding.update() },
    )
}
