// Stand-in for the RPC library's stub base: a channel and call options.
package stub

import rpc.CallOptions
import rpc.Channel

abstract class AbstractStub(@JvmField val channel: Channel, @JvmField val callOptions: CallOptions) {
    abstract fun build(channel: Channel, callOptions: CallOptions): AbstractStub
}
