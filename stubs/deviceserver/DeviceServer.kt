// Stand-in for the device service's server (not this app's): keeps, per device id, what each call sent.
package deviceserver

import app.device.rpc.DeviceResponse
import app.device.rpc.SaveDeviceRequest
import app.device.rpc.SaveFcmTokenRequest
import app.device.rpc.SaveUsernameRequest
import app.device.rpc.UpdateLastSeenRequest
import app.device.rpc.UpdateLocationRequest
import com.google.protobuf.MessageLite
import io.grpc.MethodDescriptor
import io.grpc.Server
import io.grpc.ServerServiceDefinition
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.protobuf.lite.ProtoLiteUtils
import io.grpc.stub.ServerCalls
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class DeviceServer(port: Int) {
    /** Device id to call name to the request that call sent last. */
    val received = ConcurrentHashMap<String, MutableMap<String, MessageLite>>()
    private val server: Server

    init {
        val service = ServerServiceDefinition.builder(SERVICE)
        fun <T : MessageLite> keep(name: String, defaultInstance: T, deviceId: (T) -> String) {
            val method = MethodDescriptor.newBuilder(ProtoLiteUtils.marshaller(defaultInstance), ProtoLiteUtils.marshaller(DeviceResponse.getDefaultInstance()))
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .build()
            service.addMethod(method, ServerCalls.asyncUnaryCall { request, response ->
                received.computeIfAbsent(deviceId(request)) { ConcurrentHashMap() }[name] = request
                response.onNext(DeviceResponse.newBuilder().setSuccess(true).build())
                response.onCompleted()
            })
        }
        keep("SaveDevice", SaveDeviceRequest.getDefaultInstance()) { it.deviceId }
        keep("SaveFcmToken", SaveFcmTokenRequest.getDefaultInstance()) { it.deviceId }
        keep("SaveUsername", SaveUsernameRequest.getDefaultInstance()) { it.deviceId }
        keep("UpdateLastSeen", UpdateLastSeenRequest.getDefaultInstance()) { it.deviceId }
        keep("UpdateLocation", UpdateLocationRequest.getDefaultInstance()) { it.deviceId }
        server = NettyServerBuilder.forAddress(InetSocketAddress(InetAddress.getLoopbackAddress(), port))
            .addService(service.build()).build().start()
    }

    val port get() = server.port

    fun stop() {
        server.shutdownNow()
    }

    companion object {
        const val SERVICE = "com.app.device.DeviceService"

        @JvmStatic
        fun main(args: Array<String>) {
            val server = DeviceServer(Integer.getInteger("device.port", 0))
            println("DeviceService listening on localhost:" + server.port)
            server.server.awaitTermination()
        }
    }
}
