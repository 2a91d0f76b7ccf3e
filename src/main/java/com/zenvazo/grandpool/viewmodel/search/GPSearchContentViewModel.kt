package com.zenvazo.grandpool.viewmodel.search

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * What a search shows under its field: the loading placeholder, the empty view or the results.
 */
interface GPSearchContentViewModel : VMDViewModel
