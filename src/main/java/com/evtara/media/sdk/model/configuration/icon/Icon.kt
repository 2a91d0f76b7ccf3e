package com.evtara.media.sdk.model.configuration.icon

/** A page's tab icon: a [ConfigImage] under the name the page models use. */
typealias Icon = ConfigImage
