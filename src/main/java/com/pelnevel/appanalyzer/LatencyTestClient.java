/*
 * Runs a UDP round-trip latency test against a probe server using two threads. The constructor
 * starts a receiver thread at once; it resolves the host, creates a socket with a one-second read
 * timeout and then loops, matching replies to sent echoes. start then launches the uplink thread
 * and sets the state to UPLINKPROBING, after which that thread sends echoCount requests spaced
 * intervalMs apart. Sent echoes are kept in the shared echoes list, which is locked on every
 * access. The test ends when enough replies arrive, on timeout, or on error; end stops both loops,
 * and after a normal end processEchoes hands the listener the average RTT, loss, mean deviation
 * and jitter.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.net.TrafficStats;
import android.os.PowerManager;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class LatencyTestClient {

    /**
     * Sequence number for the next echo, starting at 0. It is only incremented under the echoes
     * lock in newEcho.
     */
    volatile int nextSeq = 0;
    /**
     * The uplink thread blocks until this changes from INITIALIZING to UPLINKPROBING.
     */
    volatile int state = State.INITIALIZING;
    static class State {
        static final int INITIALIZING = 1;
        static final int UPLINKPROBING = 5;
    }
    DatagramSocket socket;

    /** Port of server */
    static int port;
    /** Messages expected */
    int echoCount = 0;
    private boolean stopped = false;
    /** Is the thread to receive messages active */
    private boolean receiving = false;
    /** Is the thread sending echo messages */
    private boolean probing = false;

    int pendingCount = 0;
    /** Interval between test messages */
    private int intervalMs;
    private LatencyResult result;
    /** Echo timeout in seconds */
    private int timeoutSeconds;
    /** Thread receiving datagrams */
    Thread receiverThread;
    /** Thread sending data */
    Thread uplinkThread;
    /**
     * Time of the latest send in elapsed-realtime milliseconds. The receiver thread reads it for
     * its overall timeout check.
     */
    private long startTime;
    private LatencyListener listener;
    private long startedAt;
    /** Server name or IP */
    private String probeHost;
    /**
     * Duplicate replies, each stored as a pair of values; the list becomes result.duplicates.
     */
    private List samples;
    /**
     * Every Echo in send order. newEcho and matchEcho both lock on this list.
     */
    ArrayList echoes;
    /**
     * RTT per sequence number, with -1 where no accepted reply exists. It is sized to echoCount
     * and feeds jitter.
     */
    private int[] sequenceRtts;

    /**
     * Replies longer than 64 bytes are truncated by DatagramSocket.receive to fit this buffer.
     */
    byte[] receiveBuffer = new byte[64];
    InetAddress lastSender = null;
    Boolean hasReceived = null;
    private int lastIndex = 0;
    private InetAddress serverAddress;
    private Context context;
    private PowerManager.WakeLock wakeLock;

    private int sentCount = 0;
    private int receivedCount = 0;
    private int sendFlags;
    boolean started = false;
    private boolean wakeLockHeld = false;

    /**
     * A throwable that escapes either worker thread is only logged, tagged with startedAt.
     */
    Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
        public void uncaughtException(Thread th, Throwable e) {
            AppLog.warn("EchoClient", "Uncaught exception " + startedAt + ":\n" + e.toString());
        }
    };


    /**
     * Construction already starts network activity, because the receiver thread begins resolving
     * probeHost immediately. Sending waits until start is called.
     */
    LatencyTestClient(Context context, String probeHost, int probePort, int intervalMilliseconds, int echoCount, int timeoutSeconds, LatencyListener latencyListener, long startedAt) {
        this.startedAt = startedAt;
        this.listener = latencyListener;
        result = new LatencyResult();
        this.timeoutSeconds = timeoutSeconds;
        this.context = context;
        echoes = new ArrayList();
        samples = new ArrayList();
        this.probeHost = probeHost;

        receiving = true;
        receiverThread = startReceiverThread();

        port = probePort;
        this.echoCount = echoCount;
        intervalMs = intervalMilliseconds;
        sendFlags = 0;

        initRtts();


        AppLog.debugFormatted("EchoClient", "Echo client created (+" + startedAt + "): probe server: " + probeHost + ", port: " + port,
                ", timestamp: " + timestamp());
    }

    private Thread startReceiverThread() {
        Thread thread = new Thread() {
            public void run() {
                try {
                    // -20 is the most urgent value Android's process thread priority accepts.
                    setPriority(Thread.MAX_PRIORITY);
                    android.os.Process.setThreadPriority(-20);
                    // A failure while resolving or creating the socket reports NOT_FOUND through
                    // finishWithError. That call clears receiving, so the loop below never runs.
                    resolveHost();
                } catch (Exception e) {
                    finishWithError(LatencyResult.Error.NOT_FOUND, e.toString());
                }

                while (receiving) {
                    try {
                        receivePacket();
                    } catch (InterruptedIOException e) {
                        AppLog.warn("EchoClient", e.toString());
                        // For example, with timeoutSeconds 5 and the last send at 10,000 ms, the
                        // first receive timeout after 15,000 ms ends the test.
                        if (startTime + timeoutSeconds * 1000 < TimeUtils.elapsedRealtimeMillis()) {
                            AppLog.debug("EchoClient", "TIMEOUT, echos sent: " + sentCount + "/" + echoCount + ", echos received: " + receivedCount + "/" + echoCount);
                            // If any reply arrived, the test ends normally and statistics are
                            // computed. If none arrived, it reports NOT_RESPONDING.
                            if (receivedCount > 0) {
                                end(true);
                            } else {
                                finishWithError(LatencyResult.Error.NOT_RESPONDING,
                                        "No response from " + probeHost + ":" + port);
                            }
                        }
                    } catch (IOException e) {
                        // Any other I/O error, including the one receivePacket throws when there
                        // is no socket, ends the test with OTHER and leaves the loop.
                        finishWithError(LatencyResult.Error.OTHER, e.toString());
                        break;
                    }
                }
                AppLog.debug("receiverThread", "exited");
            }
        };
        thread.setUncaughtExceptionHandler(exceptionHandler);
        thread.start();

        return thread;
    }

    /**
     * Delivers the error result to the listener first, then calls end(false), so no statistics are
     * computed.
     */
    private void finishWithError(LatencyResult.Error err, String reason) {
        result.error = err;
        result.errorMessage = reason;
        result.timestamp = timestamp();
        listener.onResult(result);
        end(false);
    }

    /**
     * Rounds half-up through BigDecimal, so 12.345 to two places gives 12.35. Negative places
     * throw.
     */
    private double roundTo(double value, int decimalPlaces) {
        if (decimalPlaces < 0) throw new IllegalArgumentException();

        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(decimalPlaces, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    private Thread startUplinkProbing() {
        Thread thread = new Thread() {
            public void run() {
                while (probing) {
                    // The thread parks here until the state is UPLINKPROBING. The state is
                    // rechecked after every wake-up.
                    while (state != LatencyTestClient.State.UPLINKPROBING) {
                        AppLog.debug("uplinkProbingThread", "State not UPLINKPROBING");
                        try {
                            // The wait uses this thread object as its monitor, which is the same
                            // object setState and end notify through uplinkThread. Checking state
                            // inside the lock means a notify cannot slip in between the check and
                            // the wait.
                            synchronized (this) {
                                if (state != LatencyTestClient.State.UPLINKPROBING)
                                    wait();
                            }
                        } catch (Exception e) {
                            AppLog.warn("uplinkProbingThread", e.toString());
                        }
                    }
                    // Without a socket, the pass is retried at once with no sleep, and nothing is
                    // counted.
                    if (socket != null) {
                        sendEcho(0, sendFlags);

                        startTime = TimeUtils.elapsedRealtimeMillis();
                        // sentCount also counts sends that failed, because sendEcho only logs a
                        // failure.
                        sentCount++;
                    } else {
                        AppLog.debug("uplinkProbingThread", "Socket is null");
                        continue;
                    }
                    startTime = TimeUtils.elapsedRealtimeMillis();
                    // For example, with echoCount 10 the thread sleeps after sends 1 to 9 and
                    // stops after the tenth. The receiver keeps waiting for replies or the
                    // timeout.
                    if (sentCount < echoCount) {

                        try {
                            Thread.yield();
                            Thread.sleep(intervalMs);
                        } catch(InterruptedException ex) {
                            AppLog.warn("EchoClient" + startedAt, ex.toString());
                        }
                    } else {
                        probing = false;
                        break;
                    }
                }
                AppLog.debug("uplinkProbingThread", "exited");
            }
        };
        thread.setUncaughtExceptionHandler(exceptionHandler);
        thread.start();
        return thread;
    }

    /**
     * The echo is registered before the request goes out, so a fast reply can still be matched. A
     * failed send leaves an unanswered echo that later counts as lost.
     */
    void sendEcho(int type, int mode) {
        Echo echo = newEcho();

        if (!ProbeProtocolHandler.sendEchoRequestTo(socket, serverAddress, port, echo.seq, type, mode)) {
            AppLog.debug("sendEcho" + startedAt, "Failed");
        }
    }

    private Echo newEcho() {
        Echo echo;
        synchronized (echoes) {
            // The sequence number is assigned under the lock. The echo also records the
            // device-wide transmit packet and byte totals from TrafficStats.
            echo = new Echo(nextSeq++, -1, TrafficStats.getTotalTxPackets(), TrafficStats.getTotalTxBytes());
            echoes.add(echo);
            onEchoCreated(echo);
        }
        return echo;
    }

    /**
     * Returns the mean absolute difference between consecutive round-trip times,
     * or -1 if no consecutive pair was received.
     *
     * @param times Round-trip times by sequence number
     */
    private double jitter(int[] times) {
        double differenceSum = 0.0;
        int timeCount = 0;
        // Only consecutive pairs where both RTTs are positive count. For example, {1000, 1400, -1,
        // 900, 1100} uses (1000,1400) and (900,1100), giving (400+200)/2 = 300.
        for (int i = 1; i < times.length; i++) {
            if (times[i - 1] > 0 && times[i] > 0) {
                differenceSum += Math.abs(times[i - 1] - times[i]);
                timeCount++;
            }
        }

        if (timeCount > 0) {
            differenceSum /= timeCount * 1.0;
            return differenceSum;
        }
        return -1.0;
    }

    /**
     * Returns the mean deviation
     *
     * @param average The average round-trip time
     * @param times List of round-trip times
     */
    private double meanDeviation(double average, List times) {
        double mDev = 0.0;
        // For example, average 2000 with times 1000 and 3000 gives (1000+1000)/2 = 1000. An empty
        // list returns 0.
        for (int i = 0; i < times.size(); i++)
            mDev += Math.abs((int)times.get(i) - average);

        if (times.size() > 0) {
            mDev /= times.size();
        }
        return mDev;
    }

    private void logEcho(Echo echo) {
        AppLog.debug("EchoClient" + startedAt, "Generic echo");
    }

    private void reportMeasurement(Echo echo) {
        // A reply that matched no echo is only logged. Otherwise the listener receives the RTT and
        // the sequence number.
        if (echo == null) {
            AppLog.debug("EchoClient" + startedAt, "RTT: " + null);
            return;
        }
        listener.onMeasurement(echo.rtt(), (int) echo.seq);
    }

    /**
     * Set the state of the measurement
     *
     * @param state One of the values in {@link State}
     */
    void setState(int state) {
        this.state = state;
        // Any state other than INITIALIZING notifies the receiver thread's monitor. UPLINKPROBING
        // also notifies the uplink thread, which must already exist because wakeUplink locks on
        // it.
        if (this.state != State.INITIALIZING)
            wakeReceiver();
        if (this.state == State.UPLINKPROBING) {
            wakeUplink();
        }
    }

    void wakeReceiver() {
        synchronized (receiverThread) {
            receiverThread.notifyAll();
        }
    }

    void wakeUplink() {
        synchronized (uplinkThread) {
            uplinkThread.notifyAll();
        }
    }

    /**
     * Hook called while the echoes lock is held, once for each new echo; it does nothing here.
     */
    void onEchoCreated(Echo echo) {

    }

    /**
     * Return current time as a string
     * @return Current date and time
     */
    private String timestamp() {
        // A new formatter is created on every call because SimpleDateFormat is not thread-safe,
        // and both worker threads can reach this method.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        return sdf.format(new Date());
    }

    private void initRtts() {
        // Every slot starts at -1, so jitter skips sequences without an accepted reply. An
        // echoCount of 0 gives an empty array.
        sequenceRtts = new int[echoCount];

        for (int i = 0; i < echoCount; i++) {
            sequenceRtts[i] = -1;
        }
    }

    private void handlePacket(DatagramPacket datagram) {
        Object r = ProbeProtocolHandler.parsePacket(socket, datagram);
        if (r instanceof ProbeProtocolHandler.EchoReply) {
            Echo echo = matchEcho((ProbeProtocolHandler.EchoReply) r);
            reportMeasurement(echo);
            // Counts every echo reply that is parsed, whether matched or a duplicate. Once it
            // reaches a non-zero echoCount, the test ends normally.
            receivedCount++;
            if (echoCount != 0 && receivedCount >= echoCount) {
                AppLog.debug("EchoClient", "Ending (process datagram)");
                end(true);
            }
        } else if (r instanceof ProbeProtocolHandler.ProbeResponse) {
            AppLog.debug("EchoClient", "RequestResponse");
            // Convert the probe response into an echo reply so it can be matched to a sent echo
            ProbeProtocolHandler.EchoReply evalue = new ProbeProtocolHandler.EchoReply();
            ProbeProtocolHandler.ProbeResponse probeResponse = (ProbeProtocolHandler.ProbeResponse) r;
            evalue.token = probeResponse.token;
            evalue.receiveTime = TimeUtils.elapsedRealtimeMicros();
            // A response without a port cannot be matched and is ignored. Otherwise the port field
            // is used as the sequence number to match.
            if (probeResponse.port == null) {
                return;
            }
            evalue.echoTime = probeResponse.port;
            Echo echo = matchEcho(evalue);
            // Matched probe responses mark their echo as received, but they do not advance
            // receivedCount.
            logEcho(echo);
        }
    }

    private void processEchoes() {
        AppLog.debug("EchoClient" + startedAt, "Processing echoes");

        // This local count shadows the field and only counts replies accepted below. Loss is
        // therefore based on accepted replies.
        int receivedCount = 0;
        double rttSum = 0;
        List<Integer> measurements = new ArrayList<>();
        List<LatencyResult.LatencySample> latencies = new ArrayList<>();
        for (Echo echo: (ArrayList<Echo>) echoes) {
            if (echo.isReceived()){
                int rtt = echo.rtt();
                // The limit is timeoutSeconds in microseconds: timeoutSeconds 5 accepts RTTs up to
                // 5,000,000. Slower replies count as lost. Each sequence must also index inside
                // sequenceRtts.
                if (rtt <= timeoutSeconds * 1000000 && echo.seq <= Integer.MAX_VALUE) {
                    sequenceRtts[(int)echo.seq] = rtt;
                    rttSum += rtt;
                    measurements.add(rtt);
                    latencies.add(new LatencyResult.LatencySample((int)echo.seq, rtt));
                    receivedCount++;
                }
            }
        }

        AppLog.debug("EchoClient", "echoCount: " + echoCount + ", receivedCount: " + receivedCount);
        // This is floating-point division, so zero accepted replies gives NaN rather than
        // throwing.
        double rttAverage = rttSum / receivedCount;
        double meanDeviation = meanDeviation(rttAverage, measurements);
        double jitter = jitter(sequenceRtts);

        // Set results with RTT in milliseconds and loss in percent
        result.latencyRT = (int)Math.round(rttAverage / 1000);
        result.latencies = latencies;
        result.duplicates = samples;
        // For example, echoCount 10 with 7 accepted replies gives (10-7)/10*100 = 30.0 percent.
        // When jitter returns -1, the result is -0.001 ms, which rounds to 0.0.
        result.loss = roundTo(((double)echoCount - receivedCount) / echoCount * 100, 2);
        result.meanAverageDeviation = roundTo(meanDeviation / 1000, 1);
        result.jitter = roundTo(jitter / 1000, 1);
        result.timestamp = timestamp();

        listener.onResult(result);
    }

    private void receivePacket() throws IOException {
        // Each receive reuses the shared buffer, so a packet must be parsed before the next
        // receive overwrites it.
        DatagramPacket datagram = new DatagramPacket(receiveBuffer, receiveBuffer.length);
        if (socket == null) {
            throw new IOException();
        }
        socket.receive(datagram);
        hasReceived = true;
        handlePacket(datagram);
    }

    private Echo matchEcho(ProbeProtocolHandler.EchoReply r) {
        synchronized (echoes) {
            // Searches from the newest echo backwards. Sequence numbers are unique per client, so
            // at most one echo matches.
            for (int i = echoes.size() - 1; i >= 0; i--) {
                Echo echo = (Echo) echoes.get(i);
                if (echo.seq == r.echoTime) {
                    // A second reply for an echo that was already received is stored as a
                    // duplicate sample and does not overwrite the first measurement.
                    if (echo.isReceived()) {
                        addSample(r, echo);
                    } else {
                        echo.onReceived(r, TrafficStats.getTotalRxPackets(), TrafficStats.getTotalRxBytes());
                        lastIndex = i;
                    }
                    return echo;
                }
            }
        }
        return null;
    }

    private void addSample(ProbeProtocolHandler.EchoReply r, Echo echo) {
        // Records the reply's echoTime together with its receive time minus the echo's send time.
        // Either value becomes -1 if it does not fit in an int.
        long receiveDuration = r.receiveTime - echo.sentAt;
        long sentDuration = r.echoTime;
        int sentMs;
        int receiveMs;
        if (sentDuration <= Integer.MAX_VALUE) {
            sentMs = (int) sentDuration;
        } else {
            sentMs = -1;
        }
        if (receiveDuration <= Integer.MAX_VALUE) {
            receiveMs = (int) receiveDuration;
        } else {
            receiveMs = -1;
        }
        samples.add(new LatencyResult.LatencySample(sentMs, receiveMs));
    }

    /**
     * Clears both loop flags and notifies each thread's monitor. It then closes the socket,
     * computes statistics after a normal end, and releases the wake lock, in that order. Being
     * synchronized keeps concurrent callers from overlapping.
     */
    private synchronized void end(boolean receivedEchos) {
        AppLog.debug("EchoClient", "Ending");
        probing = false;
        receiving = false;

        if (receiverThread != null && receiverThread.isAlive()) {
            try {
                synchronized (receiverThread) {
                    receiverThread.notifyAll();
                }
            } catch (Exception e) {
                AppLog.warn("EchoClient", e.toString());
            }
        }

        if (uplinkThread != null && uplinkThread.isAlive()) {
            try {
                synchronized (uplinkThread) {
                    uplinkThread.notifyAll();
                }
            } catch (Exception e) {
                AppLog.warn("EchoClient", e.toString());
            }
        }

        if (socket != null)
            closeSocket();

        // Statistics are only computed after a normal end, because the error paths have already
        // delivered their result.
        if (receivedEchos)
            processEchoes();

        // Releases the wake lock taken in start, if one was requested.
        if (wakeLockHeld) {
            AppLog.debug("EchoClient", "Releasing WakeLock");
            wakeLock.release();
        }
    }

    void createSocket() throws SocketException {
        socket = new DatagramSocket();

        // The one-second read timeout makes receive return regularly, so the receiver loop can
        // check the test timeout and its receiving flag.
        socket.setSoTimeout(1000);
        AppLog.debug("EchoClient", "Socket reconstructed");
    }

    void resolveHost() throws SocketException, UnknownHostException {
        AppLog.debug("EchoClient", "Socket refresh, probe Server: " + probeHost);
        // The DNS lookup blocks, and an UnknownHostException makes the receiver thread report
        // NOT_FOUND.
        serverAddress = InetAddress.getByName(probeHost);
        listener.onIPAddressResolved(serverAddress.getHostAddress());
        // Only the field for the resolved address family is filled in.
        if (serverAddress instanceof Inet4Address) {
            result.serverIPv4 = serverAddress.getHostAddress();
        } else if (serverAddress instanceof Inet6Address) {
            result.serverIPv6 = serverAddress.getHostAddress();
        }
        AppLog.debug("EchoClient", serverAddress.getCanonicalHostName());
        String hostname = serverAddress.getHostName();
        // The host name is kept only when it matches the configured probe host
        if (hostname != null && !hostname.isEmpty() && hostname.equals(probeHost)) {
            result.serverName = hostname;
        }

        AppLog.debug("EchoClient", hostname);
        AppLog.debug("EchoClient", "Host address: " + serverAddress.getHostAddress());
        createSocket();
    }

    public synchronized void closeSocket() {
    }

    public synchronized void start(boolean requestWakeLock) {
        if (requestWakeLock) {
            AppLog.debug("EchoClient", "Acquiring WakeLock");
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running while the screen is off. The 600,000 ms
            // timeout releases it on its own if end never runs.
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "QoEMonitor::LatencyTestWakelock");
            wakeLock.acquire(600000L);
            wakeLockHeld = true;
        }

        AppLog.debug("EchoClient", "Start echos");
        // Sets startTime so the receiver's timeout counts from this call until the first send
        // updates it.
        startTime = TimeUtils.elapsedRealtimeMillis();
        probing = true;
        // uplinkThread must be assigned before setState, because wakeUplink locks on it.
        uplinkThread = startUplinkProbing();
        setState(LatencyTestClient.State.UPLINKPROBING);
    }
}
