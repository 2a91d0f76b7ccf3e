/*
 * Merges general navigation with overlay actions, so one delegate receives both kinds of calls.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperPlayerViewModelNavigationDelegate : JasperNavigationDelegate, JasperOverlayActions
