package com.evtara.media.sdk.usecase.impl
