// Stand-in for the FD player's REST client, which sends playback commands (seek, timeshift, mode,
// swipe, position change) for an RTSP session to the FD streaming server. Each command is a GET on
// <server>/<command> with its arguments as query parameters; it returns 0 when the server accepts
// it and a negative code otherwise, reporting failures to the event handler.
package com.ZaldeNex.FDLivePlayerLib.RESTful;

import com.ZaldeNex.FDLivePlayerLib.EventHandler.FDEventHandler;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FDRetrofitController {
    private final FDEventHandler handler;
    private OkHttpClient client;
    private HttpUrl server;

    public FDRetrofitController(FDEventHandler handler) {
        this.handler = handler;
    }

    public int start(String url, boolean enable) {
        server = HttpUrl.parse(url);
        if (server == null) {
            return -1;
        }
        client = new OkHttpClient();
        return 0;
    }

    public void stop() {
        client = null;
    }

    public int setSeek(String sessionId, int seekSec, int frame) {
        return send("seek", sessionId, "sec", String.valueOf(seekSec), "frame", String.valueOf(frame));
    }

    public int setTimeshift(String sessionId, String phase, String control, int speed, int scale, boolean realTime) {
        return send("timeshift", sessionId, "phase", phase, "control", control, "speed", String.valueOf(speed),
                "scale", String.valueOf(scale), "realtime", String.valueOf(realTime));
    }

    public int setMode(String sessionId, String mode) {
        return send("mode", sessionId, "mode", mode);
    }

    public int setSwipe(String sessionId, String unit, String direction, int step, int count) {
        return send("swipe", sessionId, "unit", unit, "direction", direction, "step", String.valueOf(step),
                "count", String.valueOf(count));
    }

    public int setPositionChange(String sessionId, String position, String change) {
        return send("position", sessionId, "position", position, "change", change);
    }

    public int setPositionChangeForPaused(String sessionId, String position, String change) {
        return send("position", sessionId, "position", position, "change", change, "paused", "true");
    }

    private int send(String command, String sessionId, String... params) {
        if (client == null) {
            return -2;
        }
        HttpUrl.Builder url = server.newBuilder().addPathSegment(command).addQueryParameter("session", sessionId);
        for (int i = 0; i + 1 < params.length; i += 2) {
            url.addQueryParameter(params[i], params[i + 1]);
        }
        try (Response response = client.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (response.isSuccessful()) {
                return 0;
            }
            report(response.code(), command + " refused: " + response.code());
            return -response.code();
        } catch (IOException e) {
            report(-1, command + " failed: " + e.getMessage());
            return -1;
        }
    }

    private void report(int code, String message) {
        if (handler != null) {
            handler.setError(code, message, server.host());
        }
    }
}
