package com.evtara.media.capi.models

import ca.zenvazo.jasper.api.capi.models.CapiListResponse

/** A collection's contents as the content API lists them ("Items"). */
typealias CapiVideoCollection = CapiListResponse<CapiVideoItem>
