/*
 * Tracks one echo probe from send to reply. The constructor stamps the send time from elapsed
 * realtime in microseconds along with the sent packet and byte counters. onReceived later stores
 * the reply, its receive time and the received counters.
 */
package com.pelnevel.appanalyzer;

import androidx.annotation.NonNull;

public class Echo {
    Long receivedAt;
    long sentAt;
    long seq;
    int type;
    ProbeProtocolHandler.EchoReply evalue;
    long sntPacketCounter = 0;
    long rcvPacketCounter = 0;
    long sntByteCounter = 0;
    long rcvByteCounter = 0;

    int sentNetworkType;

    int receivedNetworkType;

    int getSentNetworkType() {
        return sentNetworkType;
    }

    /**
     * True only when this echo was sent and received on the same network type and other was sent
     * on that type too. For example, sent 1, received 1 and other sent 1 gives true; other sent 2
     * gives false.
     */
    boolean sameNetworkAs(@NonNull Echo other) {
        return sentNetworkType == receivedNetworkType && other.sentNetworkType == sentNetworkType;
    }

    Echo(long seq, int type, long packetCounter, long byteCount) {
        this.seq = seq;
        this.receivedAt = null;
        this.type = type;
        this.evalue = null;
        sentNetworkType = -1;
        sentAt = TimeUtils.elapsedRealtimeMicros();
        sntByteCounter = byteCount;
        sntPacketCounter = packetCounter;
    }

    /**
     * Sets receivedNetworkType back to -1, so any network type for the reply must be assigned
     * after this call.
     */
    void onReceived(ProbeProtocolHandler.EchoReply reply, long packetCounter, long byteCount) {
        receivedNetworkType = -1;
        rcvByteCounter = byteCount;
        rcvPacketCounter = packetCounter;
        this.evalue = reply;
        receivedAt = reply.receiveTime;
    }

    boolean isReceived() {
        return receivedAt != null;
    }


    /**
     * Call only when isReceived is true: receivedAt is a Long, so unboxing it before a reply
     * throws NullPointerException. The difference is truncated to int.
     */
    public int rtt() {
        return (int)(receivedAt - sentAt);
    }

    @Override
    public String toString() {
        return "Echo{" +
                "receivedAt=" + receivedAt +
                ", sentAt=" + sentAt +
                ", seq=" + seq +
                ", evalue=" + evalue +
                ", sntPacketCounter=" + sntPacketCounter +
                ", rcvPacketCounter=" + rcvPacketCounter +
                ", sntByteCounter=" + sntByteCounter +
                ", rcvByteCounter=" + rcvByteCounter +
                ", sentNetworkType=" + sentNetworkType +
                ", receivedNetworkType=" + receivedNetworkType +
                '}';
    }
}
