/*
 * Serializable error value pairing an int category code with a message, built directly or derived
 * from an ExoPlaybackException by classifying its cause. equals and hashCode compare code and
 * message together, so two errors of the same category with the same text are equal.
 */
package ca.zenvazo.lib.vidi.player;

import android.media.MediaCodec;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.Serializable;

public class VideoPlayerError implements Serializable {

    public static final int ERROR_BEHIND_LIVE_WINDOW = 1;
    public static final int ERROR_DRM_SESSION = 2;
    public static final int ERROR_GENERIC = 3; //Check for Source error, Unexpected etc...
    public static final int ERROR_NETWORK = 4;
    public static final int ERROR_CRYPTO = 5;

    private int code;
    private String message;

    public VideoPlayerError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public VideoPlayerError(ExoPlaybackException e) {
        processExoPlaybackException(e);
    }

    public int getCode() {
        return code;
    }

    /**
     * The message defaults to the cause's text, but the DRM and HTTP branches replace it with the
     * outer exception's message. With a null exception or cause nothing is assigned, so code stays
     * 0, which matches none of the constants, and message stays null.
     */
    private void processExoPlaybackException(ExoPlaybackException e) {
        if (e != null && e.getCause() != null) {
            Throwable cause = e.getCause();
            if (cause != null) {
                message = cause.getMessage();
                if (cause instanceof BehindLiveWindowException) {
                    code = ERROR_BEHIND_LIVE_WINDOW;
                }
                else if (cause instanceof DrmSession.DrmSessionException) {
                    message = e.getMessage();
                    // A DRM failure whose outer message contains the text
                    // "HttpDataSourceException" is counted as a network error instead of a DRM
                    // error.
                    if (message.contains(HttpDataSource.HttpDataSourceException.class.getSimpleName())) {
                        code = ERROR_NETWORK;
                    }
                    else {
                        code = ERROR_DRM_SESSION;
                    }
                }
                else if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    code = ERROR_NETWORK;
                    message = e.getMessage();
                }
                else if (cause instanceof MediaCodec.CryptoException) {
                    code = ERROR_CRYPTO;
                }
                else {
                    code = ERROR_GENERIC;
                }
            }
        }
    }

    /**
     * Message stays null, so this error equals only others built with the same code and no
     * message.
     */
    public VideoPlayerError(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoPlayerError that = (VideoPlayerError) o;

        if (code != that.code) return false;
        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoPlayerError{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
