/*
 * Ad view model type that serves both as a list item and as a declarative view model.
 */
package com.zenvazo.grandpool.viewmodel.ad

import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPAdViewModel : GPAdCompatibleListItemViewModel, VMDViewModel
