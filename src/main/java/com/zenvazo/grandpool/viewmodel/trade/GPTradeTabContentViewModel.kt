/*
 * Common type shared by the empty, pending and regular trade tab contents.
 */
package com.zenvazo.grandpool.viewmodel.trade

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPTradeTabContentViewModel : VMDViewModel
