/*
 * Five static, mutable gRPC method descriptors, one per device-service call; Java leaves each null
 * until some code assigns it.
 */
package app.device.rpc;

import io.grpc.MethodDescriptor;

/**
 * One descriptor per DeviceService call, built on first use by DeviceServiceStub.
 */
public final class DeviceServiceMethods {
    public static MethodDescriptor saveDeviceMethod;
    public static MethodDescriptor saveFcmTokenMethod;
    public static MethodDescriptor saveUsernameMethod;
    public static MethodDescriptor updateLastSeenMethod;
    public static MethodDescriptor updateLocationMethod;
}
