/*
 * Fragment helpers that cast the host activity, read the serialized-data argument and build a tab
 * navigation manager bound to the view lifecycle. A manager is produced only when the parent
 * fragment is a BaseTeamDetailsFragment supplying its floatingBarViewModel.
 */
package ca.talveno.mobile.android.common.utils

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import ca.talveno.mobile.android.common.activity.BaseActivity
import ca.talveno.mobile.android.common.floatingbar.ManagerRole
import ca.talveno.mobile.android.common.floatingbar.TabNavigationBarManager
import ca.talveno.mobile.android.details.BaseTeamDetailsFragment

import com.evtara.media.sdk.viewmodel.common.TabNavigationViewModel

/**
 * Throws if the fragment is detached or the activity is not an AppCompatActivity.
 */
fun Fragment.requireAppCompatActivity(): AppCompatActivity {
    return requireActivity() as AppCompatActivity
}

fun Fragment.requireBaseActivity(): BaseActivity {
    return requireActivity() as BaseActivity
}

/**
 * Must run while a fragment view exists, because viewLifecycleOwner throws otherwise.
 */
fun Fragment.setupTabNavigationManager(): TabNavigationBarManager? {
    return this.parentDetailsFloatingBarViewModel?.let { floatingBarViewModel ->
        TabNavigationBarManager(
            requireContext(),
            viewLifecycleOwner.lifecycleScope,
            floatingBarViewModel,
            ManagerRole.DELEGATE
        ).apply {
            // Observing the view lifecycle ties the manager to the view rather than to the
            // fragment.
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }
}

/**
 * Gives null instead of throwing when the activity is missing or of another type.
 */
val Fragment.appCompatActivity: AppCompatActivity?
    get() = this.activity as? AppCompatActivity

/**
 * Reads the key that Intent.extraSerializedData writes.
 */
val Fragment.extraSerializedData: String?
    get() = arguments?.getString("KEY_SERIALIZED_DATA")

val Fragment.parentDetailsFloatingBarViewModel: TabNavigationViewModel?
    get() = (parentFragment as? BaseTeamDetailsFragment)?.floatingBarViewModel
