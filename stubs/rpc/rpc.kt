// Stand-in for the native protection layer's call base, listener and channel.
package rpc

import io.grpc.Channel

interface CallListener

class NativeChannel

abstract class NativeCallBase {
    abstract fun e(channel: Channel, listener: CallListener)

    abstract fun f(): NativeChannel
}
