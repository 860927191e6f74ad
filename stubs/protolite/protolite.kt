// Stand-in for the RPC library's protobuf-lite helpers: hands on to ProtoLiteUtils.
package protolite

import com.google.protobuf.MessageLite
import com.google.protobuf.x_2
import io.grpc.protobuf.lite.ProtoLiteUtils

class ProtoMarshaller(defaultInstance: MessageLite) {
    val marshaller: io.grpc.MethodDescriptor.Marshaller<MessageLite> = ProtoLiteUtils.marshaller(defaultInstance)
}

object ProtoUtils {
    @JvmField
    val registry = x_2()
}
