package com.zenvazo.grandpool.usecase.viewdata

/**
 * An item of a list the pool screens show; ads are inserted among them.
 */
interface GPViewData
