/*
 * A list of providers sharing one pair of success and error URLs.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.BduProvider

data class ProvidersViewData(val providers: List<BduProvider>, val successUrl: String, val errorUrl: String)
