package ca.zenvazo.lib.vidi.player.cast;

import android.view.Menu;

import androidx.mediarouter.app.MediaRouteButton;

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

import com.google.android.gms.cast.framework.CastSession;

/**
 * Contract for driving a cast receiver: connection state, media route button setup, playback
 * commands and listener registration. setupMediaRouteButton has two overloads, one for an
 * ActionBar menu and one for a standalone button. setCastVersion takes the player app ID together
 * with the version that selects the player class. getLoadedMetadata returns null when nothing is
 * loaded.
 */
public interface CastManagerGuide
{
	/**
	 * Indicates if a ChromeCast is connected to the device.
	 *
	 * @return If true, ChromeCast is connected. Otherwise, false.
	 */
	boolean isCastConnected();

	/**
	 * Sets up a MediaRouteButton with the menu item.
	 * This menu item must be contained within an ActionBar.
	 *
	 * See the documentation for {@link MediaRouteButton} for more information.
	 *
	 * @param mediaRouteMenuItem Menu item to set up
	 */
	void setupMediaRouteButton(Menu mediaRouteMenuItem);

	/**
	 * Sets up a MediaRouteButton to display Cast device chooser dialog when tapped.
	 *
	 * See the documentation for {@link MediaRouteButton} for more information.
	 *
	 * @param castButton button to be set up
	 */
	void setupMediaRouteButton(MediaRouteButton castButton);

	/**
	 * Sets the Cast Version.
	 *
	 * @param castVersion the Cast Version that allows to inform the correct player class to use.
	 * @param castPlayerAppID player app ID provided by Google.
	 */
	void setCastVersion(CastVersion castVersion, String castPlayerAppID);

	/**
	 * Loads a video in the player.
	 * @param videoMetadata video to be played.
	 */
	void load(final VideoMetadata videoMetadata, final int position);

	/**
	 * Refresh state for pause or play.
	 */
	void refresh();

	/**
	 * Resume playback.
	 */
	void play();

	/**
	 * Pauses playback.
	 */
	void pause();

	/**
	 * Seek to position in playlist.
	 * @param position Time index in playlist.
	 */
	void seek(final int position);

	/**
	 * Stops playback.
	 */
	void stop();

	/**
	 * Connects with the last connected cast device. Happens automatically.
	 */
	void connect();

	/**
	 * Disconnects the current cast.
	 */
	void disconnect();

	/**
	 * Adds a CastListener to the list of listeners.
	 */
	void addCastListener(CastListener listener);

	/**
	 * Removes a CastListener the list of listeners.
	 */
	void removeCastListener(CastListener listener);

	/**
	 * Adds a CastConnectionListener to the list of listeners.
	 */
	void addCastConnectionListener(CastConnectionListener listener);

	/**
	 * Removes a CastConnectionListener the list of listeners.
	 */
	void removeCastConnectionListener(CastConnectionListener listener);

	/**
	 * Returns the current session for cast communication.
	 * @return current cast session.
	 */
	CastSession getCastSession();

	/**
	 * Returns the current focused video.
	 * @return current focused video. null if none.
	 */
	VideoMetadata getLoadedMetadata();

	/**
	 * Returns the current playback state.
	 * @return current playback state.
	 */
	CastPlayState getPlaybackState();
}
