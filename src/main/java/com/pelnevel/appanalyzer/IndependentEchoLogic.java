package com.pelnevel.appanalyzer;

import android.net.TrafficStats;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends an echo request to the probe server every interval ms while the monitor runs, apart from
 * the probe client's echoes, and tells each listener of every echo sent and answered.
 */
class IndependentEchoLogic {
    private final List<IndependentEchoListener> listeners = new ArrayList<>();
    private final List<Echo> pending = new ArrayList<>();
    private final String server;
    private final int port;
    int interval = 500;
    private volatile boolean running;
    private DatagramSocket socket;
    private volatile Thread echoThread;
    private long nextSeq = 0;

    IndependentEchoLogic(String server, int port) {
        this.server = server;
        this.port = port;
        AppLog.debug("IndependentEchoLogic", "Created: probe server: " + server + ", port: " + port);
    }

    void addListener(IndependentEchoListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) listeners.add(listener);
        }
    }

    void removeListener(IndependentEchoListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** Without a probe server nothing is sent. A second start while running does nothing. */
    synchronized void start() {
        if (running || server == null || server.isEmpty()) return;
        running = true;
        final Thread previous = echoThread;
        Thread thread = new Thread("IndependentEchoThread") {
            public void run() {
                DatagramSocket s = null;
                try {
                    if (previous != null) previous.join();
                    InetAddress address = InetAddress.getByName(server);
                    socket = s = new DatagramSocket();
                    socket.setSoTimeout(interval);
                    // The next echo goes out once no reply has come for interval ms.
                    while (running && echoThread == this) {
                        send(address);
                        while (running && echoThread == this && receive()) ;
                    }
                } catch (IOException | InterruptedException e) {
                    AppLog.warn("IndependentEchoLogic", e.toString());
                } finally {
                    if (s != null) s.close();
                }
                synchronized (IndependentEchoLogic.this) {
                    if (echoThread == this) running = false;
                }
            }
        };
        echoThread = thread;
        thread.start();
    }

    void stop() {
        running = false;
        DatagramSocket s = socket;
        if (s != null) s.close();
    }

    private void send(InetAddress address) {
        Echo echo = new Echo(nextSeq++, -1, TrafficStats.getTotalTxPackets(), TrafficStats.getTotalTxBytes());
        synchronized (pending) {
            pending.add(echo);
        }
        if (ProbeProtocolHandler.sendEchoRequestTo(socket, address, port, echo.seq, 0, 0)) {
            for (IndependentEchoListener listener : copyListeners()) listener.onEchoSent(echo);
        }
    }

    /**
     * A reply answers the pending echo with its sequence number; other packets are ignored.
     * Returns false when nothing came within the interval.
     */
    private boolean receive() throws IOException {
        byte[] buffer = new byte[64];
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        try {
            socket.receive(packet);
        } catch (InterruptedIOException e) {
            return false;
        }
        Object parsed = ProbeProtocolHandler.parsePacket(socket, packet);
        if (!(parsed instanceof ProbeProtocolHandler.EchoReply)) return true;
        ProbeProtocolHandler.EchoReply reply = (ProbeProtocolHandler.EchoReply) parsed;
        Echo answered = null;
        synchronized (pending) {
            for (int i = 0; i < pending.size(); i++) {
                if (pending.get(i).seq == reply.echoTime) {
                    answered = pending.remove(i);
                    break;
                }
            }
        }
        if (answered == null) return true;
        answered.onReceived(reply, TrafficStats.getTotalRxPackets(), TrafficStats.getTotalRxBytes());
        for (IndependentEchoListener listener : copyListeners()) listener.onEchoReceived(answered);
        return true;
    }

    private List<IndependentEchoListener> copyListeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
