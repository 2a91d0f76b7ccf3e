/*
 * Treats a menu section as modal when it is of type Sports.
 */
package ca.talveno.mobile.android.common.utils

import com.evtara.media.sdk.model.configuration.navigation.menu.MenuSection

fun MenuSection.isModal() = isOfType("Sports")
