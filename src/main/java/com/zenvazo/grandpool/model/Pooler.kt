package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.usecase.viewdata.GPSearchPoolerViewData

/**
 * The arguments are positional, so their order must match the view data constructor.
 */
fun Pooler.toSearchPoolerViewData(): GPSearchPoolerViewData {
    return GPSearchPoolerViewData(
        this.id,
        this.getInitials(),
        this.getFullName(),
        this.standing
    )
}
