package ca.talveno.mobile.android.article;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Movement method of the article body: a tap on a link is handed to the listener with the link's
 * type instead of being opened, a long press on a link is handed to its onLongClick.
 */
public class TextViewClickMovement extends LinkMovementMethod {

    public interface OnTextViewClickMovementListener {
        void onLinkClicked(String url, LinkType linkType);

        void onLongClick(String url);
    }

    public enum LinkType {
        /** An http(s) link. */
        WEB_URL,
        /** Any other link (mailto:, tel:, ...). */
        NONE
    }

    private final OnTextViewClickMovementListener listener;
    private final GestureDetector gestureDetector;
    private TextView widget;
    private Spannable buffer;

    public TextViewClickMovement(Context context, OnTextViewClickMovementListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new LinkGestureListener());
    }

    @Override
    public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, @NonNull MotionEvent event) {
        this.widget = widget;
        this.buffer = buffer;
        gestureDetector.onTouchEvent(event);
        return false;
    }

    /** The url of the link under the event, or null when there is none. */
    private String linkUrlAt(MotionEvent event) {
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int line = layout.getLineForVertical(y);
        int offset = layout.getOffsetForHorizontal(line, x);
        URLSpan[] links = buffer.getSpans(offset, offset, URLSpan.class);
        return links.length > 0 ? links[0].getURL() : null;
    }

    private static LinkType linkType(String url) {
        String lower = url.toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://") ? LinkType.WEB_URL : LinkType.NONE;
    }

    private class LinkGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(@NonNull MotionEvent event) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(@NonNull MotionEvent event) {
            String url = linkUrlAt(event);
            if (url != null && listener != null) {
                listener.onLinkClicked(url, linkType(url));
            }
            return false;
        }

        @Override
        public void onLongPress(@NonNull MotionEvent event) {
            String url = linkUrlAt(event);
            if (url != null && listener != null) {
                listener.onLongClick(url);
            }
        }
    }
}
