package com.evtara.media.capi.models

import ca.zenvazo.jasper.api.capi.models.JasperLocation

/** The device's position as the content API reads it: the player's location type. */
typealias Location = JasperLocation
