package com.evtara.media.ads.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The scope the ad configurations collect their consent and targeting flows in, on the main thread.
 */
internal class BMAdScope : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Main)
