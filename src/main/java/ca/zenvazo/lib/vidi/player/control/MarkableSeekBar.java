/*
 * Draws its own seek bar rather than the platform's progress drawable: a track across the padded
 * width, a filled part up to the current progress, markers at ad-group times, and a thumb.
 * setStyle must run first. It loads the four drawables, tints the thumb and filled track with the
 * brand colour, and derives the thumb half-sizes and horizontal padding. Until then, onDraw logs a
 * warning and draws nothing. normalizedToScreen maps a 0..1 fraction to an x coordinate, and the
 * filled track, markers and thumb all use it so they line up.
 */
package ca.zenvazo.lib.vidi.player.control;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.google.android.exoplayer2.util.Util;

public class MarkableSeekBar extends AppCompatSeekBar {
  private int padding = 0;

  private long[] adGroupTimesMs;
  private int adGroupCount;

  private Drawable markerBackground;
  private Drawable onBackground;
  private Drawable offBackground;
  private Drawable thumbBackground;

  private float thumbHalfWidth;
  private float thumbHalfHeight;

  private int progressPadding;

  public MarkableSeekBar(Context context) {
    super(context);
  }

  public MarkableSeekBar(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  private void drawMarkers(Canvas canvas) {
    if (markerBackground == null) {
      return;
    }

    // Markers are centred vertically in the view at their intrinsic size.
    float yPosition = getHeight() / 2f;
    float halfHeight = markerBackground.getIntrinsicHeight() / 2f;
    float halfWidth = markerBackground.getIntrinsicWidth() / 2f;

    for (int i = 0; i < adGroupCount; i++) {
      // Ad times are in milliseconds, while the bar's max is compared after multiplying by 1000,
      // so progress units are seconds. Each time is clamped into the bar's range and truncated to
      // whole seconds; for example, 30000 ms with max 120 gives 30.
      long position = Util.constrainValue(adGroupTimesMs[i], 0, getMax() * 1000) / 1000;
      float scale = (float) position / getMax();
      // With width 1000, padding 20 and scale 0.25, this gives (960 * 0.25 + 0.5) + 20 = 260.5,
      // truncated to 260.
      int xPosition = (int) normalizedToScreen(scale);
      markerBackground.setBounds(
          (int) (xPosition - halfWidth),
          (int) (yPosition - halfHeight),
          (int) (xPosition + halfWidth),
          (int) (yPosition + halfHeight)
      );
      markerBackground.draw(canvas);
    }
  }

  /**
   * Centres the thumb on the progress x position and vertically in the view.
   */
  private void drawThumb(final float scale, final Canvas canvas) {
    final float xPosition = normalizedToScreen(scale);
    float left = xPosition - thumbHalfWidth;
    /* Keep the thumb within the bounds of the track */
    final float leftThreshold = padding - thumbHalfWidth;
    final float rightThreshold = getWidth() - padding + thumbHalfWidth;
    if (left < leftThreshold) {
      left = leftThreshold;
    } else if (left > rightThreshold) {
      left = rightThreshold;
    }
    final float vertical = getHeight() / 2f;
    thumbBackground.setBounds(
        (int) left,
        (int) (vertical - thumbHalfHeight),
        (int) (left + thumbHalfWidth * 2),
        (int) (vertical + thumbHalfHeight)
    );
    thumbBackground.draw(canvas);
  }

  /**
   * Pairs with getTop to centre a drawable vertically; for a 12 px drawable in a 48 px view, top
   * is 18 and bottom is 30. A drawable as tall as the view or taller fills it.
   */
  private int getBottom(Drawable progress) {
    int height = getDrawableHeight(progress);
    if (height >= getHeight()) {
      return getHeight();
    }
    return ((getHeight() - height) / 2) + height;
  }

  private int getDrawableHeight(final Drawable drawable) {
    int height = drawable.getIntrinsicHeight();
    /* This is protection from drawables that do not have an intrinsic height,
     * thus, height would otherwise be -1 which clearly breaks everything */
    if (height == -1) {
      height = getHeight() / 3;
    }
    return height;
  }

  private int getTop(Drawable progress) {
    int height = getDrawableHeight(progress);
    if (height >= getHeight()) {
      return 0;
    }
    return (getHeight() - height) / 2;
  }

  /**
   * Paints the off track first, then the filled track, then the markers, then the thumb, so each
   * layer sits above the one before.
   */
  @Override
  public void onDraw(Canvas canvas) {
    if (offBackground == null) {
      Log.getInstance(getClass().getSimpleName()).w(this + ": Trying to draw without a style.");
      return;
    }
    // Indeterminate mode falls back to the superclass drawing.
    if (isIndeterminate()) {
      super.onDraw(canvas);
      return;
    }

    float scale = getProgress() / (float) getMax();

    int left = padding;
    int top = getTop(offBackground);
    int right = getWidth() - padding;
    int bottom = getBottom(offBackground);

    setProgressBarPadding(padding);

    if (offBackground != null) {
      offBackground.setBounds(left, top, right, bottom);
      offBackground.draw(canvas);
    }

    if (onBackground != null) {
      left = padding;
      top = getTop(onBackground);
      // The filled track ends at the same x where the thumb is centred.
      right = (int) (normalizedToScreen(scale));
      bottom = getBottom(onBackground);

      onBackground.setBounds(left, top, right, bottom);
      onBackground.draw(canvas);
    }

    drawMarkers(canvas);
    drawThumb(scale, canvas);
  }

  /**
   * The wanted height is the thumb's full height, resolved against the parent's spec. Before
   * setStyle this is 0.
   */
  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int height = (int) (thumbHalfHeight * 2);
    setMeasuredDimension(getMeasuredWidthAndState(),
                         resolveSizeAndState(height, heightMeasureSpec, 0));
  }

  /**
   * A null array is ignored and the previous markers stay. adGroupCount drives the drawing loop,
   * so it must not exceed the array length.
   */
  public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {
    if (adGroupTimesMs == null) {
      return;
    }

    this.adGroupTimesMs = adGroupTimesMs;
    this.adGroupCount = adGroupCount;
  }

  @Override
  public synchronized void setProgress(int progress) {
    super.setProgress(progress);
  }

  /**
   * Color.parseColor throws IllegalArgumentException for an unparseable colour string. SRC_ATOP
   * tints only the drawables' opaque pixels.
   */
  public void setStyle(final VideoPlayerStyle style, final boolean isPortrait) {
    final Resources resources = getResources();
    final int brandColorHex = Color.parseColor(style.getBrandColorHex());

    offBackground = resources.getDrawable(R.drawable.bml_player_seekbar_bg);
    onBackground = resources.getDrawable(R.drawable.bml_player_seekbar_progressed_bg);
    markerBackground = resources.getDrawable(R.drawable.bml_player_cuepoint);
    thumbBackground = resources.getDrawable(isPortrait ? R.drawable.bml_player_seekbar_thumb_portrait : R.drawable.bml_player_seekbar_thumb);

    thumbBackground.setColorFilter(brandColorHex, PorterDuff.Mode.SRC_ATOP);
    onBackground.setColorFilter(brandColorHex, PorterDuff.Mode.SRC_ATOP);

    thumbHalfWidth = thumbBackground.getIntrinsicWidth() * 0.5f;
    thumbHalfHeight = thumbBackground.getIntrinsicHeight() * 0.5f;

    // Adding 0.5 before truncating rounds the dimension to the nearest pixel.
    padding = (int) (getResources().getDimension(R.dimen.bml_player_seekbar_padding) + 0.5f);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public int getProgressBarPadding() {
    return progressPadding;
  }

  public void setProgressBarPadding(int value) {
    progressPadding = value;
  }

  /**
   * padding << 1 is twice the padding, so results run from padding at 0 to width minus padding at
   * 1, plus 0.5 for rounding.
   */
  public float normalizedToScreen(float value) {
    return ((((getWidth()) - (padding << 1)) * value) + 0.5f) + padding;
  }

  /**
   * Replaces only the filled track's tint, not the thumb's. The drawable exists only after
   * setStyle.
   */
  public void setBrandColor(final int brandColor) {
    onBackground.setColorFilter(brandColor, PorterDuff.Mode.SRC_IN);
  }
}
