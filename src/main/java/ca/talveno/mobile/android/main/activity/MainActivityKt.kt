package ca.talveno.mobile.android.main.activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.tunjid.androidx.navigation.Navigator

/**
 * The fragment navigator of an activity that keeps one (the main screen's tabs, a modal's stack);
 * null for any other activity.
 */
fun FragmentActivity.getNavigator(): Navigator? = (this as? Navigator.Controller)?.navigator

/**
 * The navigator of the activity this fragment is attached to, if it keeps one.
 */
val Fragment.navigator: Navigator?
    get() = activity?.getNavigator()
