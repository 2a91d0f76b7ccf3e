package com.evtara.media.capi.models

/** An image of a content item as the content API lists it: the player's image type. */
typealias CapiImage = ca.zenvazo.jasper.api.capi.models.CapiImage
