package com.zenvazo.grandpool.viewmodel.root

import com.zenvazo.grandpool.repository.GPConfigurationRepository

/**
 * Readies the game's configuration for a new root: the configuration kept from an earlier launch
 * is dropped, so the first fetch of this launch (the splash's) reads the server's current one.
 */
internal suspend fun configure(configurationRepository: GPConfigurationRepository) {
    configurationRepository.invalidateCache()
}
