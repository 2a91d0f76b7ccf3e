/*
 * Models a track as either available, with an id and active flag, or absent.
 */
package ca.zenvazo.jasper

public sealed class JasperTrackState {
    public data class Available(
        val id: String,
        val active: Boolean
    ) : JasperTrackState()

    public data object None : JasperTrackState()
}
