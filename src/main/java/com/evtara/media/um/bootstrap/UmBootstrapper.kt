package com.evtara.media.um.bootstrap

import com.evtara.media.um.di.umBootstrapModule
import com.evtara.media.um.di.umKoinModule
import com.evtara.media.um.servicelocator.UmServiceLocator
import com.evtara.media.um.servicelocator.UmServiceLocatorImpl
import org.koin.core.context.loadKoinModules

public object UmBootstrapper {

    /**
     * Loads user management's definitions, made from [bootstrap], into the started Koin; call it
     * once before [createUmServiceLocator].
     */
    public fun initialize(bootstrap: UmBootStrap) {
        loadKoinModules(listOf(umBootstrapModule(bootstrap), umKoinModule()))
    }

    /**
     * Builds a new locator on every call; nothing is cached.
     */
    public fun createUmServiceLocator(): UmServiceLocator = UmServiceLocatorImpl()
}
