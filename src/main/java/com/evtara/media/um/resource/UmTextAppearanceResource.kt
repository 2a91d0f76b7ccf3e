/*
 * Single internal text appearance key implementing Trikot's TextAppearanceResource.
 */
package com.evtara.media.um.resource

import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource

internal enum class UmTextAppearanceResource : TextAppearanceResource {
    CREATE_ACCOUNT_LEGAL_LINKS
}
