/*
 * Runs DeviceServiceStub against a real local DeviceServer over plaintext Netty. It checks that
 * the server stores each request by device and call name, and that calls to a port with no
 * listener fail as UNAVAILABLE.
 */
package app.device.rpc

import deviceserver.DeviceServer
import io.grpc.CallOptions
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.netty.shaded.io.grpc.netty.NettyChannelBuilder
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DeviceServiceStubTest {
    // Not ManagedChannelBuilder: android-all on the test classpath makes grpc skip the shaded Netty provider.
    private fun <T> withStub(port: Int, block: (DeviceServiceStub) -> T): T {
        val ch = NettyChannelBuilder.forAddress("localhost", port).usePlaintext().build()
        try {
            return block(DeviceServiceStub(ch, CallOptions.DEFAULT))
        } finally {
            // Placed in finally, so the channel is shut down even when block throws, as it does in
            // the unavailable test.
            ch.shutdownNow()
        }
    }

    @Test
    fun serverKeepsWhatEachCallSentPerDevice() {
        // Port 0 lets the OS pick a free port, which server.port then reports.
        val server = DeviceServer(0)
        try {
            // Every value is derived from the id so the two devices differ: for d1, lastSeen is
            // 1000 + '1'.code = 1049 and latitude is 49.5; d2 gives 1050 and 50.5.
            val expected = listOf("d1", "d2").associateWith { id ->
                mapOf(
                    "SaveDevice" to SaveDeviceRequest.newBuilder().setDeviceId(id).setModel("m-$id").build(),
                    "SaveFcmToken" to SaveFcmTokenRequest.newBuilder().setDeviceId(id).setFcmToken("t-$id").build(),
                    "SaveUsername" to SaveUsernameRequest.newBuilder().setDeviceId(id).setUsername("u-$id").build(),
                    "UpdateLastSeen" to UpdateLastSeenRequest.newBuilder().setDeviceId(id).setLastSeen(1000L + id.last().code).build(),
                    "UpdateLocation" to UpdateLocationRequest.newBuilder().setDeviceId(id).setLatitude(id.last().code + 0.5).setLongitude(-1.25).build(),
                )
            }
            withStub(server.port) { s ->
                for (m in expected.values) {
                    s.saveDevice(m["SaveDevice"] as SaveDeviceRequest)
                    s.saveFcmToken(m["SaveFcmToken"] as SaveFcmTokenRequest)
                    s.saveUsername(m["SaveUsername"] as SaveUsernameRequest)
                    s.updateLastSeen(m["UpdateLastSeen"] as UpdateLastSeenRequest)
                    s.updateLocation(m["UpdateLocation"] as UpdateLocationRequest)
                }
            }
            // Exact equality: nothing may be missing, extra or mixed up across devices.
            assertEquals(expected, server.received)
        } finally {
            server.stop()
        }
    }

    @Test
    fun callWithoutServerThrowsUnavailable() {
        // Binds a free port and then closes the socket through use, so nothing is listening there.
        val port = ServerSocket(0).use { it.localPort }
        val e = assertThrows(StatusRuntimeException::class.java) {
            withStub(port) { it.saveDevice(SaveDeviceRequest.newBuilder().setDeviceId("d").build()) }
        }
        // The refused connection surfaces as UNAVAILABLE from the blocking call.
        assertEquals(Status.Code.UNAVAILABLE, e.status.code)
    }
}
