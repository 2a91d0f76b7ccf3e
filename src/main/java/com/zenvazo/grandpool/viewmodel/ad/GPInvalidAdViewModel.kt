/*
 * Marker type for ad slots that have no ad data.
 */
package com.zenvazo.grandpool.viewmodel.ad

interface GPInvalidAdViewModel : GPAdViewModel
