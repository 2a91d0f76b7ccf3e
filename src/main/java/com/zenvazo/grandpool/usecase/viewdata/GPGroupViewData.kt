package com.zenvazo.grandpool.usecase.viewdata

data class GPGroupViewData(
    val icon: String,
    val status: GPGroupStatus,
    val name: String,
    val groupMembersCount: Int,
    val ranking: String,
    val membersLabel: String,
    val changingRank: ChangingRankViewData,
    val poolPeriod: Int,
)
