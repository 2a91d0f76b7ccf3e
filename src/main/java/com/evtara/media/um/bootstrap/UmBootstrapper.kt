package com.evtara.media.um.bootstrap

import com.evtara.media.um.servicelocator.UmServiceLocator
import com.evtara.media.um.servicelocator.UmServiceLocatorImpl

public object UmBootstrapper {

    /**
     * Builds a new locator on every call; nothing is cached.
     */
    public fun createUmServiceLocator(): UmServiceLocator = UmServiceLocatorImpl()
}
