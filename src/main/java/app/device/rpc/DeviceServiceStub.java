/*
 * Blocking gRPC client stub for a device service with five unary calls. Each call method lazily
 * builds its MethodDescriptor once and caches it in a static field on DeviceServiceMethods, using
 * a check, a lock on that class and a second check. It then sends the request with
 * ClientCalls.blockingUnaryCall on the stub's channel and call options. Every descriptor uses
 * protobuf-lite marshallers, is flagged idempotent and shares DeviceResponse as its response type.
 * Each method discards the response, so callers learn only that the call finished or that it
 * threw.
 */
package app.device.rpc;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.MethodDescriptor.MethodType;

import io.grpc.protobuf.lite.ProtoLiteUtils;

import io.grpc.stub.AbstractStub;
import io.grpc.stub.ClientCalls;

public final class DeviceServiceStub extends AbstractStub<DeviceServiceStub> {
    /**
     * AbstractStub calls this when deriving copies with changed options, such as withDeadline, so
     * those copies stay DeviceServiceStub instances.
     */
    @Override
    public final DeviceServiceStub build(Channel channel, CallOptions callOptions) {
        return new DeviceServiceStub(channel, callOptions);
    }

    public final void saveDevice(SaveDeviceRequest request) {
        MethodDescriptor method = DeviceServiceMethods.saveDeviceMethod;
        // Once a descriptor is cached, later calls skip the lock entirely.
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                // Re-read under the lock: of two threads that both saw null, only the first builds
                // a descriptor; the second finds it cached.
                method = DeviceServiceMethods.saveDeviceMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodType.UNARY);
                    // generateFullMethodName joins service and method with a slash, giving
                    // com.app.device.DeviceService/SaveDevice here.
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "SaveDevice"));
                    builder.setIdempotent(true);
                    // ProtoLiteUtils.marshaller uses the default instance only to obtain the
                    // parser and type for SaveDeviceRequest.
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(SaveDeviceRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceResponse.getDefaultInstance()));
                    method = builder.build();
                    // Stored only after build(), so the static field goes from null straight to a
                    // finished descriptor.
                    DeviceServiceMethods.saveDeviceMethod = method;
                }
            }
        }
        // Blocks the calling thread until the server replies; the returned DeviceResponse is
        // dropped, and a failed call surfaces as a StatusRuntimeException.
        ClientCalls.blockingUnaryCall(getChannel(), method, getCallOptions(), request);
    }

    /**
     * Same lazy-descriptor steps as saveDevice, for the SaveFcmToken method with a
     * SaveFcmTokenRequest.
     */
    public final void saveFcmToken(SaveFcmTokenRequest request) {
        MethodDescriptor method = DeviceServiceMethods.saveFcmTokenMethod;
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.saveFcmTokenMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "SaveFcmToken"));
                    builder.setIdempotent(true);
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(SaveFcmTokenRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceResponse.getDefaultInstance()));
                    method = builder.build();
                    DeviceServiceMethods.saveFcmTokenMethod = method;
                }
            }
        }
        ClientCalls.blockingUnaryCall(getChannel(), method, getCallOptions(), request);
    }

    /**
     * Same lazy-descriptor steps as saveDevice, for the SaveUsername method with a
     * SaveUsernameRequest.
     */
    public final void saveUsername(SaveUsernameRequest request) {
        MethodDescriptor method = DeviceServiceMethods.saveUsernameMethod;
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.saveUsernameMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "SaveUsername"));
                    builder.setIdempotent(true);
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(SaveUsernameRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceResponse.getDefaultInstance()));
                    method = builder.build();
                    DeviceServiceMethods.saveUsernameMethod = method;
                }
            }
        }
        ClientCalls.blockingUnaryCall(getChannel(), method, getCallOptions(), request);
    }

    /**
     * Same lazy-descriptor steps as saveDevice, for the UpdateLastSeen method with an
     * UpdateLastSeenRequest.
     */
    public final void updateLastSeen(UpdateLastSeenRequest request) {
        MethodDescriptor method = DeviceServiceMethods.updateLastSeenMethod;
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.updateLastSeenMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "UpdateLastSeen"));
                    builder.setIdempotent(true);
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(UpdateLastSeenRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceResponse.getDefaultInstance()));
                    method = builder.build();
                    DeviceServiceMethods.updateLastSeenMethod = method;
                }
            }
        }
        ClientCalls.blockingUnaryCall(getChannel(), method, getCallOptions(), request);
    }

    /**
     * Same lazy-descriptor steps as saveDevice, for the UpdateLocation method with an
     * UpdateLocationRequest.
     */
    public final void updateLocation(UpdateLocationRequest request) {
        MethodDescriptor method = DeviceServiceMethods.updateLocationMethod;
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.updateLocationMethod;
                if (method == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodType.UNARY);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "UpdateLocation"));
                    builder.setIdempotent(true);
                    builder.setRequestMarshaller(ProtoLiteUtils.marshaller(UpdateLocationRequest.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoLiteUtils.marshaller(DeviceResponse.getDefaultInstance()));
                    method = builder.build();
                    DeviceServiceMethods.updateLocationMethod = method;
                }
            }
        }
        ClientCalls.blockingUnaryCall(getChannel(), method, getCallOptions(), request);
    }

    /**
     * AbstractStub keeps the channel and options; the call methods read them back through
     * getChannel and getCallOptions.
     */
    public DeviceServiceStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
