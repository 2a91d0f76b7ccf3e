/*
 * Lets a controller force the focus onto a given TV control.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public interface JasperFocusDelegate {
    fun forceFocusUpdate(controlToFocus: JasperTvControl)
}
