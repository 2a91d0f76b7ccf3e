/*
 * Remote-control inputs as a sealed hierarchy of data objects, so a when over them can be
 * exhaustive without an else branch.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public sealed class JasperTvGenericRemoteAction {

    /**
     * Each action is a singleton data object, so comparisons work by equality and toString prints
     * the bare name.
     */
    public data object SELECT : JasperTvGenericRemoteAction()
    public data object CLICK : JasperTvGenericRemoteAction()
    public data object UP : JasperTvGenericRemoteAction()
    public data object DOWN : JasperTvGenericRemoteAction()
    public data object LEFT : JasperTvGenericRemoteAction()
    public data object RIGHT : JasperTvGenericRemoteAction()
    public data object BACK : JasperTvGenericRemoteAction()
    public data object PLAY : JasperTvGenericRemoteAction()
    public data object PAUSE : JasperTvGenericRemoteAction()
    public data object STOP : JasperTvGenericRemoteAction()
    public data object REWIND : JasperTvGenericRemoteAction()
    public data object FORWARD : JasperTvGenericRemoteAction()
    public data object SKIP_FORWARD : JasperTvGenericRemoteAction()
    public data object SKIP_BACKWARD : JasperTvGenericRemoteAction()
    /**
     * Kept separate from PLAY and PAUSE, so handlers must cover it on its own.
     */
    public data object PLAY_PAUSE : JasperTvGenericRemoteAction()
}
