/*
 * Requires each navigation stack entry to supply its own nav bar view model.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel

interface GPNavStackItem {
    val navBar: GPNavBarViewModel
}
