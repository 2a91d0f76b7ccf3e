/*
 * Builds and parses the datagrams of a UDP probing protocol whose first byte is a packet type: the
 * send methods write types 5 (echo request), 6 (echo reply) and 7 (probe request), and parsePacket
 * accepts 2, 3, 4, 5, 6 and 8. Fields pass through the put and read helpers into big-endian
 * ByteBuffers sized to each layout. parsePacket returns a ProbeValue, ProbeResponse or EchoReply,
 * the Boolean outcome of answering an echo request, or Integer -1 for a rejected packet, so
 * callers tell results apart by runtime type. All methods are static and keep no state; local
 * timestamps come from TimeUtils.elapsedRealtimeMicros.
 */
package com.pelnevel.appanalyzer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;

abstract class ProbeProtocolHandler {

	/**
	 * Decoded type 6 packet; address and token are filled only when the packet is exactly 27
	 * bytes, otherwise they stay null and 0.
	 */
	static class EchoReply {
		long echoTime;
		long payload;
		/**
		 * Unsigned 16-bit field from 0 to 65535; in replies built by sendEchoReply it is the
		 * microseconds between receiving the request and sending the reply.
		 */
		int processingOffset;
		long receiveTime;
		String address;
		long token;
	}

	/**
	 * Shared by status packets (type 3, only status and timestamp filled) and probe responses
	 * (type 4 for both wire types 4 and 8).
	 */
	static class ProbeResponse {
		int type;
		int status;
		long timestamp;
		long seq;
		String address;
		Long port;
		long token;
	}

	/**
	 * Decoded type 2 packet; token holds the 8-byte value after seq, and length is the whole
	 * datagram length including the type byte, so a minimal probe gives 13.
	 */
	public static class ProbeValue {
		long token;
		long receiveTime;
		long length;
		public long seq;
	}

	/**
	 * Masking widens to unsigned, so byte 0xFF reads as 255 instead of -1; the int and short
	 * readers do the same for 32 and 16 bits.
	 */
	static short readUnsignedByte(ByteBuffer b) {
		return (short) (b.get() & 0xff);
	}

	static long readUnsignedInt(ByteBuffer b) {
		return b.getInt() & 0x00ffffffffL;
	}

	static int readUnsignedShort(ByteBuffer b) {
		return b.getShort() & 0xffff;
	}

	/**
	 * Sends 15 bytes: type 6, the 4-byte seq, the 8-byte time sent, then the microseconds elapsed
	 * since sent. The packet has no destination, so it only goes out on a connected socket; any
	 * send failure yields false.
	 */
	static boolean sendEchoReply(DatagramSocket s, long seq, long sent) {
		AppLog.debug("ProbeProtocolHandler", "Echo reply");
		ByteBuffer b = ByteBuffer.allocate(15);
		putUnsignedByte(b, 6);
		putUnsignedInt(b, seq);
		b.putLong(sent);
		// Truncated to 16 bits, so 70000 microseconds is written as 4464.
		putUnsignedShort(b, (int) (TimeUtils.elapsedRealtimeMicros() - sent));
		try {
			s.send(new DatagramPacket(b.array(), b.capacity()));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Writes a 7-byte header (type 5, seq, dataId) followed by dataLen zero bytes, so dataLen 100
	 * sends 107 bytes. dataLen must be 0 or more: negative values make allocate or the header
	 * writes throw before the try, so the exception reaches the caller.
	 */
	static boolean sendEchoRequest(DatagramSocket s, long seq, int dataId, int dataLen) {
		AppLog.debug("ProbeProtocolHandler", "Request Echo 1");

		int amount = 7 + dataLen;
		ByteBuffer b = ByteBuffer.allocate(amount);
		putUnsignedByte(b, 5);
		putUnsignedInt(b, seq);
		putUnsignedShort(b, dataId);
		try {
			s.send(new DatagramPacket(b.array(), b.capacity()));
			return true;
		} catch (Exception e) {
			AppLog.error("ProbeProtocolHandler", e.toString());
			return false;
		}
	}

	/**
	 * Same layout as sendEchoRequest but addressed to a and port, so the socket need not be
	 * connected.
	 */
	static boolean sendEchoRequestTo(DatagramSocket s, InetAddress a, int port, long seq, int dataId, int dataLen) {
		AppLog.debug("ProbeProtocolHandler", "Request Echo 2");
		int amount = 7 + dataLen;
		ByteBuffer b = ByteBuffer.allocate(amount);
		putUnsignedByte(b, 5);
		putUnsignedInt(b, seq);
		putUnsignedShort(b, dataId);
		try {
			s.send(new DatagramPacket(b.array(), b.capacity(), a, port));
			return true;
		} catch (Exception e) {
			AppLog.error("ProbeProtocolHandler", e.toString());
			return false;
		}
	}

	/**
	 * Fixed 15 bytes: type 7, three unsigned shorts, then seq and sent as unsigned ints; sent
	 * keeps only its low 32 bits, unlike the 8-byte time in an echo reply.
	 */
	static boolean sendProbeRequest(DatagramSocket s, int freq, int stableFreq, int dataLen, long seq, long sent) {
		AppLog.debug("ProbeProtocolHandler", "Request probe (Echo)");
		ByteBuffer b = ByteBuffer.allocate(15);
		putUnsignedByte(b, 7);
		putUnsignedShort(b, freq);
		putUnsignedShort(b, stableFreq);
		putUnsignedShort(b, dataLen);
		putUnsignedInt(b, seq);
		putUnsignedInt(b, sent);
		try {
			s.send(new DatagramPacket(b.array(), b.capacity()));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Reads 4-byte echoTime, 8-byte payload and 2-byte processingOffset, 15 bytes with the type.
	 * Only a 27-byte packet also carries an IPv4 address and token (15 + 4 + 8); lengths 16 to 26
	 * leave their extra bytes unread.
	 */
	private static Object parseEchoReply(DatagramSocket s, ByteBuffer b, int capacity) {
		EchoReply echoReply = new EchoReply();
		echoReply.receiveTime = TimeUtils.elapsedRealtimeMicros();
		echoReply.echoTime = readUnsignedInt(b);
		echoReply.payload = b.getLong();
		echoReply.processingOffset = readUnsignedShort(b);
		if (capacity == 27) { // IPv4
			byte ip[] = new byte[] { b.get(), b.get(), b.get(), b.get() };
			echoReply.token = b.getLong();
			try {
				InetAddress ia = InetAddress.getByAddress(ip);
				echoReply.address = ia.getHostAddress();
			} catch (UnknownHostException e) {
			}
		}
		return echoReply;
	}

	/**
	 * Checks the datagram length for each type before parsing; the buffer is limited to getLength,
	 * so stale bytes beyond it in a reused receive buffer are not read. Types 2, 5 and 6 need a
	 * minimum length, 3, 4 and 8 an exact one.
	 */
	static Object parsePacket(DatagramSocket s, DatagramPacket dp) {
		int capacity = dp.getLength();
		ByteBuffer b = ByteBuffer.wrap(dp.getData(), 0, capacity);
		short packetId = readUnsignedByte(b);
		switch (packetId) {
			// 1 + 4-byte seq + 8-byte token gives the 13-byte minimum.
			case 2:
				if (capacity >= 13) {
					return parseProbe(s, b);
				}
				return -1;
			// Status: 1 + status byte + 8-byte timestamp = 10.
			case 3:
				// Status response
				if (capacity == 10) {
					return parseStatus(s, b);
				}
				return -1;
			// 1 + 4-byte seq + 8-byte timestamp = 13.
			case 4:
				// Probe response
				if (capacity == 13) {
					return parseProbeResponse(s, b, capacity);
				}
				return -1;
			// Returns the Boolean result of sending the echo reply, not a parsed object.
			case 5:
				if (capacity >= 7) {
					return processEchoRequest(s, b);
				}
				return -1;
			case 6:
				if (capacity >= 15) {
					return parseEchoReply(s, b, capacity);
				}
				return -1;
			// The 13-byte layout plus 4-byte port, 4-byte IPv4 address and 8-byte token = 29;
			// parsed as type 4.
			case 8:
				// Probe response
				if (capacity == 29) {
					return parseProbeResponse(s, b, capacity);
				}
				return -1;
			default:
				AppLog.debug("ProbeProtocolHandler", "INVALID");
				return -1;
		}
	}

	/**
	 * b.limit() equals the datagram length because parsePacket wrapped the data with that limit.
	 */
	private static Object parseProbe(DatagramSocket s, ByteBuffer b) {
		long rcv = TimeUtils.elapsedRealtimeMicros();
		long seq = readUnsignedInt(b);
		long sent = b.getLong();
		int amount = b.limit();
		ProbeValue probeValue = new ProbeValue();
		probeValue.receiveTime = rcv;
		probeValue.seq = seq;
		probeValue.token = sent;
		probeValue.length = amount;
		return probeValue;
	}

	private static Object parseStatus(DatagramSocket s, ByteBuffer b) {
		ProbeResponse probeResponse = new ProbeResponse();
		probeResponse.type = 3;
		probeResponse.status = readUnsignedByte(b);
		probeResponse.timestamp = b.getLong();
		return probeResponse;
	}

	/**
	 * Replies at once with the request's seq and this receive time; dataId and padding are not
	 * read, and the reply reaches only the socket's connected peer.
	 */
	private static Object processEchoRequest(DatagramSocket s, ByteBuffer b) {
		AppLog.debug("ProbeProtocolHandler", "Process request Echo");
		long seq = readUnsignedInt(b);
		long rcv = TimeUtils.elapsedRealtimeMicros();
		return sendEchoReply(s, seq, rcv);
	}

	/**
	 * The 29-byte form adds an unsigned port, an IPv4 address and a token, which otherwise stay
	 * null, null and 0.
	 */
	private static Object parseProbeResponse(DatagramSocket s, ByteBuffer b, int capacity) {
		ProbeResponse probeResponse = new ProbeResponse();
		probeResponse.type = 4;
		probeResponse.seq = readUnsignedInt(b);
		probeResponse.timestamp = b.getLong();
		if (capacity == 29) { // IPv4
			probeResponse.port = readUnsignedInt(b);
			byte ip[] = new byte[] { b.get(), b.get(), b.get(), b.get() };
			probeResponse.token = b.getLong();
			try {
				InetAddress ia = InetAddress.getByAddress(ip);
				probeResponse.address = ia.getHostAddress();
			} catch (UnknownHostException e) {
			}
		}
		return probeResponse;
	}

	/**
	 * Keeps the low 8 bits, so 300 is written as 44.
	 */
	static void putUnsignedByte(ByteBuffer b, int i) {
		b.put((byte) (i & 0xff));
	}

	/**
	 * Keeps the low 32 bits, so 0x100000005 is written as 5.
	 */
	static void putUnsignedInt(ByteBuffer b, long l) {
		b.putInt((int) (l & 0x00ffffffffl));
	}

	/**
	 * Keeps the low 16 bits, so 65537 is written as 1.
	 */
	static void putUnsignedShort(ByteBuffer b, int i) {
		b.putShort((short) (i & 0x00ffff));
	}
}
