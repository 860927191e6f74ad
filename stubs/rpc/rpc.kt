// Stand-in for the RPC library's channel, call options, method builder and native call base: hands on to io.grpc.
package rpc

import com.google.protobuf.MessageLite
import protolite.ProtoMarshaller

class Channel(val channel: io.grpc.Channel)

class CallOptions(val options: io.grpc.CallOptions = io.grpc.CallOptions.DEFAULT)

interface CallListener

class NativeChannel

abstract class NativeCallBase {
    abstract fun e(channel: Channel, listener: CallListener)

    abstract fun f(): NativeChannel
}

enum class MethodType { UNARY }

class MethodDescriptorBuilder {
    @JvmField var type: MethodType? = null
    @JvmField var fullMethodName: String? = null
    @JvmField var idempotent = false
    @JvmField var requestMarshaller: ProtoMarshaller? = null
    @JvmField var responseMarshaller: ProtoMarshaller? = null

    fun build() = rpcmethod.MethodDescriptor(
        io.grpc.MethodDescriptor.newBuilder<MessageLite, MessageLite>(requestMarshaller!!.marshaller, responseMarshaller!!.marshaller)
            .setType(io.grpc.MethodDescriptor.MethodType.valueOf(type!!.name))
            .setFullMethodName(fullMethodName)
            .setIdempotent(idempotent)
            .build()
    )
}
