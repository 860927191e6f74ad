// Stand-in for the RPC library's method descriptor: wraps io.grpc's.
package rpcmethod

import com.google.protobuf.MessageLite
import rpc.MethodDescriptorBuilder

class MethodDescriptor(val descriptor: io.grpc.MethodDescriptor<MessageLite, MessageLite>) {
    companion object {
        @JvmStatic
        fun newBuilder() = MethodDescriptorBuilder()

        @JvmStatic
        fun generateFullMethodName(service: String, method: String): String = io.grpc.MethodDescriptor.generateFullMethodName(service, method)
    }
}
