package ca.zenvazo.jasper.player.models.tracks

/**
 * A track or stream inside a media asset. Its attributes holds video, audio and text tracks attributes.
 */
interface Track
