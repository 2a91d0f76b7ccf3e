package com.evtara.media.sdk.serialization
