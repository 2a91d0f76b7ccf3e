package com.evtara.media.player.android.fragment

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHashCode
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow

/**
 * Composable that runs and manages the lifecycle of a Fragment of type [T].
 *
 * A container View will be inserted into the View hierarchy in this position, and an instance
 * of [T] will be loaded into it.
 *
 * [onUpdate] is invoked with the fragment once it has been attached to the container.
 */
@Composable
inline fun <reified T : Fragment> AndroidFragmentDetach(
    modifier: Modifier = Modifier,
    state: FragmentState = rememberFragmentState(),
    bundle: Bundle = Bundle.EMPTY,
    noinline onUpdate: (T) -> Unit = {},
) = AndroidFragmentDetach(T::class.java, modifier, state, bundle, onUpdate)

/**
 * Composable that runs and manages the lifecycle of a Fragment.
 *
 * @param fragmentClass the class used to instantiate the fragment
 * @param modifier the modifier to be applied to the layout.
 * @param state holds the saved state of the fragment between dispose and re-creation.
 * @param bundle the arguments set on the fragment.
 * @param onUpdate Block executed with the fragment once it has been attached to the container.
 */
@Suppress("UnnecessaryLambdaCreation")
@Composable
fun <T : Fragment> AndroidFragmentDetach(
    fragmentClass: Class<T>,
    modifier: Modifier = Modifier,
    state: FragmentState = rememberFragmentState(),
    bundle: Bundle = Bundle.EMPTY,
    onUpdate: (T) -> Unit = {},
) {
    // The host view decides which FragmentManager owns the fragment, so the manager is looked up
    // again only when the view changes.
    val view = LocalView.current
    val fragmentManager = remember(view) {
        FragmentManager.findFragmentManager(view)
    }
    val context = LocalContext.current

    // This hash stays the same for this call site across recomposition and restore. It is the only
    // key used to find the fragment again: hashCode() gives the container id and toString() gives
    // the tag.
    val compositeKeyHash = currentCompositeKeyHashCode
    // Creates the container view whose id is derived from the composite key hash
    val fragmentContainer = remember {
        // No keys, so the container and its id are created once per composition position.
        { context: Context -> FragmentContainerView(context).apply { id = compositeKeyHash.hashCode() } }
    }
    AndroidView(factory = fragmentContainer, modifier = modifier)

    val currentOnUpdate by rememberUpdatedState(onUpdate)
    // The effect restarts only when one of these keys changes. A new onUpdate lambda is picked up
    // through currentOnUpdate without restarting it.
    DisposableEffect(fragmentManager, fragmentContainer, fragmentClass, state) {
        val fragment =
            if (fragmentManager.isStateSaved) {
                // Once the state is saved, the fragment can only be retrieved by its tag
                fragmentManager.findFragmentByTag(compositeKeyHash.toString())
                    ?: run {
                        // Nothing to attach without a matching fragment
                        return@DisposableEffect onDispose { }
                    }
            } else {
                // The container id is tried first, then the tag as a fallback.
                fragmentManager.findFragmentById(compositeKeyHash.hashCode())
                    ?: fragmentManager.findFragmentByTag(compositeKeyHash.toString())
            }
        if (fragment == null) {
            val fragmentFactory = fragmentManager.fragmentFactory
            val fragmentInstance =
                fragmentFactory.instantiate(context.classLoader, fragmentClass.name)
            // Set any arguments specified by the caller
            fragmentInstance.arguments = bundle
            // Apply any state saved with rememberFragmentState() to
            // the new fragment before we add it
            state.state.value?.let { savedState ->
                fragmentInstance.setInitialSavedState(savedState)
            }
            // commitNow attaches the fragment synchronously, so onUpdate below always sees it
            // added.
            fragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(compositeKeyHash.hashCode(), fragmentInstance, compositeKeyHash.toString())
                .commitNow()
            // The instance was built from fragmentClass.name, so it is a T.
            @Suppress("UNCHECKED_CAST")
            currentOnUpdate(fragmentInstance as T)

            // On dispose this path saves the fragment's state into state and then removes it.
            AndroidFragmentDetachDisposable(fragmentManager, fragmentInstance, state)
        } else if (fragment::class.java == fragmentClass) {
            // The tag is captured before removal so the re-added fragment keeps the same tag.
            val fragmentTag = fragment.tag
            fragmentManager.commitNow(allowStateLoss = true) {
                // Removed so it can be re-added to the current container
                remove(fragment)
            }

            // Set any arguments specified by the caller
            fragment.arguments = bundle
            fragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(compositeKeyHash.hashCode(), fragment, fragmentTag)
                .commitNowAllowingStateLoss()
            @Suppress("UNCHECKED_CAST")
            currentOnUpdate(fragment as T)

            // Unlike a newly created fragment, this one is removed without saving its state.
            onDispose {
                if (fragment.isAdded) {
                    fragmentManager.commitNow(allowStateLoss = true) {
                        remove(fragment)
                    }
                }
            }
        } else {
            // The fragment found has another class; it must still be a subtype of fragmentClass
            require(fragmentClass.isAssignableFrom(fragment.javaClass)) {
                "Unexpected fragment of id ${compositeKeyHash} and tag $compositeKeyHash with a new " +
                        "class type $fragmentClass"
            }
            // The require above guarantees the fragment is a subtype of fragmentClass.
            @Suppress("UNCHECKED_CAST")
            currentOnUpdate(fragment as T)
            // A fragment of a subclass is left in place when the effect is disposed.
            onDispose { }
        }
    }
}
