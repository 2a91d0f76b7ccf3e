// Stand-in for tunjid's androidx navigation library (the registry does not serve it): fragment
// navigators over a FragmentManager. A stack navigator adds each pushed fragment to the back stack
// under "<containerId>-<tag>"; a multi-stack one keeps a stack navigator for each index.
package com.tunjid.androidx.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

interface Navigator {
    val containerId: Int
    val current: Fragment?
    /** The fragment under the current one in its stack, null at the stack's root. */
    val previous: Fragment?

    fun find(tag: String): Fragment?
    fun push(fragment: Fragment, tag: String = fragment::class.java.name): Boolean
    fun pop(): Boolean

    interface Controller {
        val navigator: Navigator
    }

    interface TransactionModifier {
        fun augmentTransaction(transaction: FragmentTransaction, incomingFragment: Fragment)
    }
}

class StackNavigator(
    private val fragmentManager: FragmentManager,
    override val containerId: Int,
) : Navigator {
    var transactionModifier: ((FragmentTransaction, Fragment) -> Unit)? = null

    override val current: Fragment?
        get() = fragmentManager.findFragmentById(containerId)

    override val previous: Fragment?
        get() = fragmentManager.backStackEntryCount.takeIf { it > 1 }
            ?.let { fragmentManager.getBackStackEntryAt(it - 2).name?.removePrefix("$containerId-") }
            ?.let(fragmentManager::findFragmentByTag)

    override fun find(tag: String): Fragment? = fragmentManager.findFragmentByTag(tag)

    override fun push(fragment: Fragment, tag: String): Boolean {
        if (current?.tag == tag) return false
        val transaction = fragmentManager.beginTransaction()
        transactionModifier?.invoke(transaction, fragment)
        transaction.replace(containerId, fragment, tag).addToBackStack("$containerId-$tag").commit()
        return true
    }

    override fun pop(): Boolean {
        if (fragmentManager.backStackEntryCount <= 1) return false
        fragmentManager.popBackStack()
        return true
    }
}

class MultiStackNavigator(
    stackCount: Int,
    fragmentManager: FragmentManager,
    override val containerId: Int,
) : Navigator {
    private val stacks = List(stackCount) { StackNavigator(fragmentManager, containerId) }

    var activeIndex: Int = 0
        private set
    override val previous: Fragment?
        get() = stacks[activeIndex].previous

    override val current: Fragment?
        get() = stacks[activeIndex].current

    fun show(index: Int) {
        activeIndex = index
    }

    override fun find(tag: String): Fragment? = stacks[activeIndex].find(tag)

    override fun push(fragment: Fragment, tag: String): Boolean = stacks[activeIndex].push(fragment, tag)

    override fun pop(): Boolean = stacks[activeIndex].pop()
}

fun FragmentActivity.stackNavigationController(containerId: Int): Lazy<StackNavigator> =
    lazy { StackNavigator(supportFragmentManager, containerId) }
