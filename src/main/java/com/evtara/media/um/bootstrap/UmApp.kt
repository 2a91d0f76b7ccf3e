package com.evtara.media.um.bootstrap

import com.evtara.media.um.servicelocator.UmServiceLocator

/**
 * The host application of the user-management screens: it holds their service locator
 * (UmBootstrapper.createUmServiceLocator()) and sets [instance] to itself when it starts.
 */
interface UmApp {
    val umServiceLocator: UmServiceLocator

    companion object {
        lateinit var instance: UmApp
    }
}
