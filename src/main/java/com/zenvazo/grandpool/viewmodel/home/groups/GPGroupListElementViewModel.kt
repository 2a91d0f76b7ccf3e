/*
 * Declares a row of the home groups list: each element is a declarative view model that also
 * carries an identifier for the list.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPGroupListElementViewModel : VMDIdentifiableContent, VMDViewModel
