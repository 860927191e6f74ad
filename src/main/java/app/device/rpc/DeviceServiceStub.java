package app.device.rpc;

import rpcmethod.MethodDescriptor;

import com.google.protobuf.x_2;

import stub.AbstractStub;

import rpc.CallOptions;
import rpc.Channel;
import rpc.MethodDescriptorBuilder;
import rpc.MethodType;

import protolite.ProtoMarshaller;
import protolite.ProtoUtils;

import rpcstub.ClientCalls;

/**
 * Blocking client for DeviceService; every call is unary and waits on the calling thread for the
 * reply.
 */
public final class DeviceServiceStub extends AbstractStub {
    @Override
    public final AbstractStub build(Channel channel, CallOptions callOptions) {
        return new DeviceServiceStub(channel, callOptions);
    }

    public final void saveDevice(SaveDeviceRequest request) {
        Channel ch = (Channel) this.channel;
        MethodDescriptor method = DeviceServiceMethods.saveDeviceMethod;
        // Each descriptor is built once and cached in a static field shared by all stubs; the
        // second read inside the lock stops two threads from both building and storing one.
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.saveDeviceMethod;
                if (method == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    // Yields "com.app.device.DeviceService/SaveDevice"; it must match the server's
                    // service and method names exactly.
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "SaveDevice");
                    // Marks the call as safe to repeat, so the server must treat a repeated
                    // request the same as a single one.
                    builder.idempotent = true;
                    x_2 registry = ProtoUtils.registry;
                    // Marshallers come from the default instances of the request and response
                    // messages; changing a message type here without the server breaks decoding.
                    builder.requestMarshaller = new ProtoMarshaller(SaveDeviceRequest.getDefaultInstance());
                    builder.responseMarshaller = new ProtoMarshaller(DeviceResponse.getDefaultInstance());
                    method = builder.build();
                    DeviceServiceMethods.saveDeviceMethod = method;
                }
            }
        }
        // Blocks until the server replies; a failed call surfaces as an exception from here, not
        // as a return value.
        DeviceResponse resp = (DeviceResponse) ClientCalls.blockingUnaryCall(ch, method, (CallOptions) this.callOptions, request);
    }

    public final void saveFcmToken(SaveFcmTokenRequest request) {
        Channel ch = (Channel) this.channel;
        MethodDescriptor method = DeviceServiceMethods.saveFcmTokenMethod;
        // Same lazy, locked build as saveDevice, for SaveFcmToken.
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.saveFcmTokenMethod;
                if (method == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "SaveFcmToken");
                    builder.idempotent = true;
                    x_2 registry = ProtoUtils.registry;
                    builder.requestMarshaller = new ProtoMarshaller(SaveFcmTokenRequest.getDefaultInstance());
                    builder.responseMarshaller = new ProtoMarshaller(DeviceResponse.getDefaultInstance());
                    method = builder.build();
                    DeviceServiceMethods.saveFcmTokenMethod = method;
                }
            }
        }
        DeviceResponse resp = (DeviceResponse) ClientCalls.blockingUnaryCall(ch, method, (CallOptions) this.callOptions, request);
    }

    public final void saveUsername(SaveUsernameRequest request) {
        Channel ch = (Channel) this.channel;
        MethodDescriptor method = DeviceServiceMethods.saveUsernameMethod;
        // Same lazy, locked build as saveDevice, for SaveUsername.
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.saveUsernameMethod;
                if (method == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "SaveUsername");
                    builder.idempotent = true;
                    x_2 registry = ProtoUtils.registry;
                    builder.requestMarshaller = new ProtoMarshaller(SaveUsernameRequest.getDefaultInstance());
                    builder.responseMarshaller = new ProtoMarshaller(DeviceResponse.getDefaultInstance());
                    method = builder.build();
                    DeviceServiceMethods.saveUsernameMethod = method;
                }
            }
        }
        DeviceResponse resp = (DeviceResponse) ClientCalls.blockingUnaryCall(ch, method, (CallOptions) this.callOptions, request);
    }

    public final void updateLastSeen(UpdateLastSeenRequest request) {
        Channel ch = (Channel) this.channel;
        MethodDescriptor method = DeviceServiceMethods.updateLastSeenMethod;
        // Same lazy, locked build as saveDevice, for UpdateLastSeen.
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.updateLastSeenMethod;
                if (method == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "UpdateLastSeen");
                    builder.idempotent = true;
                    x_2 registry = ProtoUtils.registry;
                    builder.requestMarshaller = new ProtoMarshaller(UpdateLastSeenRequest.getDefaultInstance());
                    builder.responseMarshaller = new ProtoMarshaller(DeviceResponse.getDefaultInstance());
                    method = builder.build();
                    DeviceServiceMethods.updateLastSeenMethod = method;
                }
            }
        }
        DeviceResponse resp = (DeviceResponse) ClientCalls.blockingUnaryCall(ch, method, (CallOptions) this.callOptions, request);
    }

    public final void updateLocation(UpdateLocationRequest request) {
        Channel ch = (Channel) this.channel;
        MethodDescriptor method = DeviceServiceMethods.updateLocationMethod;
        // Same lazy, locked build as saveDevice, for UpdateLocation.
        if (method == null) {
            synchronized (DeviceServiceMethods.class) {
                method = DeviceServiceMethods.updateLocationMethod;
                if (method == null) {
                    MethodDescriptorBuilder builder = MethodDescriptor.newBuilder();
                    builder.type = MethodType.UNARY;
                    builder.fullMethodName = MethodDescriptor.generateFullMethodName("com.app.device.DeviceService", "UpdateLocation");
                    builder.idempotent = true;
                    x_2 registry = ProtoUtils.registry;
                    builder.requestMarshaller = new ProtoMarshaller(UpdateLocationRequest.getDefaultInstance());
                    builder.responseMarshaller = new ProtoMarshaller(DeviceResponse.getDefaultInstance());
                    method = builder.build();
                    DeviceServiceMethods.updateLocationMethod = method;
                }
            }
        }
        DeviceResponse resp = (DeviceResponse) ClientCalls.blockingUnaryCall(ch, method, (CallOptions) this.callOptions, request);
    }

    public DeviceServiceStub(Channel channel, CallOptions callOptions) {
        super(channel, callOptions);
    }
}
