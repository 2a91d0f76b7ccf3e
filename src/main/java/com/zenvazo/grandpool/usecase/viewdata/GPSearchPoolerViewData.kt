package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.model.Pooler

data class GPSearchPoolerViewData(
    override val id: Int,
    val initials: String,
    val name: String,
    val standing: Pooler.Standing,
) : GPSearchResult
