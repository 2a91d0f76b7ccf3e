/*
 * Trade tab content type for the pending state, with no extra members.
 */
package com.zenvazo.grandpool.viewmodel.trade

interface GPTradeTabPendingViewModel : GPTradeTabContentViewModel
