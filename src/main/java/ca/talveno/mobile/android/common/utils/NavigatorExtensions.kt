/*
 * Helpers for tunjid navigators that clear back-stack entries, build Material transition callbacks
 * for single-stack and multi-stack navigation, and defer a push until a target fragment's view
 * exists. Clearing pops entries named containerId-tag through the found fragment's parent
 * FragmentManager and skips the pop once that manager has saved its state. The transition builders
 * return lambdas that set enter and exit transitions on the outgoing and incoming fragments, and a
 * previous fragment implementing Navigator.TransactionModifier applies its own changes instead.
 */
package ca.talveno.mobile.android.common.utils

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis
import com.tunjid.androidx.navigation.MultiStackNavigator
import com.tunjid.androidx.navigation.Navigator
import com.tunjid.androidx.navigation.StackNavigator
import kotlin.reflect.KClass

fun Navigator.clearImmediate() {
    var current = this.current?.tag
    // The loop re-reads current after each inclusive pop until none is left or a pop removes nothing.
    while (current != null) {
        val before = this.current
        clearImmediate(current, true)
        // Stops when the top fragment is unchanged, such as after state was saved or no entry
        // matched, which would otherwise loop forever.
        if (this.current === before) break
        current = this.current?.tag
    }
}

fun Navigator.clearImmediate(tag: String, includeMatch: Boolean = false) {
    // Nothing happens when no fragment has the tag.
    find(tag)?.parentFragmentManager?.also { fm ->
        if (!fm.isStateSaved) {
            // With flag 0 the entries above the named one are popped and it stays; with the
            // inclusive flag that entry is popped too.
            fm.popBackStackImmediate("$containerId-$tag", if (includeMatch) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
        }
    }
}

fun StackNavigator.materialDepthAxisTransition(): (FragmentTransaction, Fragment) -> Unit {
    val stackNavigator = this
    return { transaction: FragmentTransaction, fragment: Fragment ->
        stackNavigator.current?.let { prev ->
            if (prev is Navigator.TransactionModifier) {
                prev.augmentTransaction(transaction, fragment)
            } else {
                // Z-axis shared transitions: the new fragment enters forward while the previous
                // one exits forward, and the reversed flags on the other pair apply when
                // navigating back.
                prev.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
                prev.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)

                fragment.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
                fragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
            }
        }
    }
}

fun MultiStackNavigator.materialFadeThroughTransition(): (FragmentTransaction, Int) -> Unit {
    val multiStackNavigator = this
    return { _: FragmentTransaction, newIndex: Int ->
        val prev = multiStackNavigator.current ?: multiStackNavigator.previous

        prev?.activity?.supportFragmentManager?.let { fragmentManager ->
            val previousTag = multiStackNavigator.activeIndex.toString()
            val previousFragment = fragmentManager.findFragmentByTag(previousTag)
            previousFragment?.enterTransition = MaterialFadeThrough().setDuration(300)
            // Exit transitions that are already MaterialFadeThrough are kept, while enter
            // transitions are always replaced, each lasting 300 ms.
            if (previousFragment?.exitTransition !is MaterialFadeThrough) {
                previousFragment?.exitTransition = MaterialFadeThrough().setDuration(300)
            }

            val newTag = newIndex.toString()
            val newFragment = fragmentManager.findFragmentByTag(newTag)
            newFragment?.exitTransition = MaterialFadeThrough().setDuration(300)
            if (newFragment?.enterTransition !is MaterialFadeThrough) {
                newFragment?.enterTransition = MaterialFadeThrough().setDuration(300)
            }
        }
    }
}

fun Navigator.pushWhenReady(
    fragmentManager: FragmentManager,
    targetFragment: KClass<out Fragment>,
    fragment: Fragment,
    tag: String
) {
    // With a current fragment the push is immediate; otherwise it waits for a view of
    // targetFragment's class in this manager or any child manager, since the recursive flag is
    // true, and the callback unregisters after the first match.
    if (current != null) {
        push(fragment, tag)
    } else {
        fragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (targetFragment.isInstance(f)) {
                    push(fragment, tag)
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                }
            }
        }, true)
    }
}
