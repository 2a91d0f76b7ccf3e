package com.pelnevel.appanalyzer

import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class EchoAndReceiverTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun independentEchoesToTheProbeServerComeBackToTheListener() {
        // A probe server on this machine answers each echo request (type 5) with a reply (type 6).
        val server = DatagramSocket(0)
        thread(isDaemon = true) {
            val packet = DatagramPacket(ByteArray(64), 64)
            while (!server.isClosed) {
                runCatching { server.receive(packet) }.onFailure { return@thread }
                val request = ByteBuffer.wrap(packet.data, 0, packet.length)
                if (request.get().toInt() != 5) continue
                val seq = request.int
                val reply = ByteBuffer.allocate(15).put(6).putInt(seq).putLong(0L).putShort(3)
                server.send(DatagramPacket(reply.array(), 15, packet.socketAddress))
            }
        }
        val sent = mutableListOf<Long>()
        val received = CountDownLatch(2)
        val answered = mutableListOf<Echo>()
        val logic = IndependentEchoLogic("127.0.0.1", server.localPort)
        logic.interval = 100
        logic.addListener(object : IndependentEchoListener {
            override fun onEchoSent(e: Echo) { synchronized(sent) { sent.add(e.seq) } }
            override fun onEchoReceived(e: Echo) { synchronized(answered) { answered.add(e) }; received.countDown() }
        })
        logic.start()
        try {
            assertTrue(received.await(180, TimeUnit.SECONDS))
        } finally {
            logic.stop()
            server.close()
        }
        val first = synchronized(answered) { answered.first() }
        assertEquals(0L, first.seq)
        assertTrue(first.isReceived)
        assertEquals(3, first.evalue.processingOffset)
        assertTrue(synchronized(sent) { sent.containsAll(listOf(0L, 1L)) })
    }

    @Test
    fun anEchoRequestIsAnsweredWithAWholeReply() {
        val peer = DatagramSocket(0)
        val socket = DatagramSocket(0)
        socket.connect(java.net.InetAddress.getLoopbackAddress(), peer.localPort)
        peer.soTimeout = 5000
        try {
            val request = ByteBuffer.allocate(7).put(5).putInt(9).putShort(0).array()
            assertEquals(true, ProbeProtocolHandler.parsePacket(socket, DatagramPacket(request, 7)))

            val packet = DatagramPacket(ByteArray(64), 64)
            peer.receive(packet)
            val reply = ProbeProtocolHandler.parsePacket(peer, packet) as ProbeProtocolHandler.EchoReply
            assertEquals(9L, reply.echoTime)
        } finally {
            socket.close()
            peer.close()
        }
    }

    @Test
    fun receiverOpensAndClosesTheHostActivityRecord() {
        Util.initTrafficPrefs(app)
        // Without a probe client the controller is disabled; a connectivity change must not fail.
        val receiver = CommonBroadcastReceiver(ProbeController(null, app), NetInfo(app))
        app.registerReceiver(receiver, CommonBroadcastReceiver.getIntentFilter())

        app.sendBroadcast(Intent("pelnevelServiceHostActive"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(HostActivityTracker.isRecording())

        app.sendBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION))
        app.sendBroadcast(Intent("pelnevelServiceHostInactive"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(HostActivityTracker.isRecording())
    }
}
