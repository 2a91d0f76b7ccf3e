package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform

/**
 * The platform and form factor the app runs on, which pick the ad configuration.
 */
typealias GPPlatformFormFactor = Pair<GPPlatform, GPFormFactor>
