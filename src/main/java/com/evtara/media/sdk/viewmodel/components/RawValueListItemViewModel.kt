/*
 * Joins the raw-value contract with ListItemViewModel and adds no members.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ListItemViewModel

interface RawValueListItemViewModel : RawValueViewModel, ListItemViewModel
