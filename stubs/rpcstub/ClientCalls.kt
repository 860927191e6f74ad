// Stand-in for the RPC library's blocking calls: hands on to io.grpc's.
package rpcstub

import com.google.protobuf.MessageLite
import rpc.CallOptions
import rpc.Channel
import rpcmethod.MethodDescriptor

object ClientCalls {
    @JvmStatic
    fun blockingUnaryCall(ch: Channel, m: MethodDescriptor, o: CallOptions, req: Any): Any =
        io.grpc.stub.ClientCalls.blockingUnaryCall(ch.channel, m.descriptor, o.options, req as MessageLite)
}
