package com.zenvazo.grandpool.viewmodel.moresection.rewards

import kotlinx.serialization.Serializable

/**
 * Which rewards the rewards screen lists: the configuration's prizes or its promotions.
 */
@Serializable
enum class GPRewardType { PRIZES, PROMOTIONS }
