package ca.zenvazo.lib.vidi.player.exoplayer;

import com.google.android.exoplayer2.DefaultLoadControl;

/**
 * Extension to the {@link com.google.android.exoplayer2.LoadControl} class to allow developers to
 * observe an on buffered event.
 */
public class CustomLoadControl extends DefaultLoadControl {
  /**
   * Listen to changes in buffered duration events.
   */
  private ExoPlayerLayer.BufferedDurationListener bufferedDurationListener;

  /**
   * Creates a new instance, where the given listener will observe buffered duration change events.
   *
   * @param listener Buffered duration event listener.
   */
  CustomLoadControl(final ExoPlayerLayer.BufferedDurationListener listener) {
    bufferedDurationListener = listener;
  }

  @Override
  public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs,
                                       float playbackSpeed) {
    // Runs on every loading check, before the base decision, so the listener sees each buffered
    // duration in microseconds. The listener must be non-null, since it is called without a check.
    bufferedDurationListener.onBufferedDuration(bufferedDurationUs);

    return super.shouldContinueLoading(playbackPositionUs, bufferedDurationUs, playbackSpeed);
  }
}
