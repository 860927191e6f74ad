/*
 * Call handler whose two overrides, e and f, are declared native with no Java bodies. The static
 * block runs when the class initializes, before any instance can exist. The constructor only
 * stores the channel and options passed to it.
 */
package app.nativebridge;

import io.grpc.Channel;

import protect0.com.Protect;
import protect0.hidden.Hidden0;

import rpc.CallListener;
import rpc.NativeCallBase;
import rpc.NativeChannel;

public final class NativeCallHandler extends NativeCallBase {
    public final NativeCallOptions options;
    public final NativeChannel channel;

    // Registers this class's native methods and runs its protected static initializer.
    static {
        Protect.registerNativesForClass(17, NativeCallHandler.class);
        Hidden0.special_clinit_17_30(NativeCallHandler.class);
    }

    public NativeCallHandler(NativeChannel channel, NativeCallOptions options) {
        this.options = options;
        this.channel = channel;
    }

    @Override
    public final native void e(Channel channel, CallListener listener);

    @Override
    public final native NativeChannel f();
}
