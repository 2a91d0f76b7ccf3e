package com.evtara.media.sdk.model.nextgensports.response
