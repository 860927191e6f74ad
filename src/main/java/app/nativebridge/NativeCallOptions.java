package app.nativebridge;

/**
 * Options handed to a NativeCallHandler.
 */
public final class NativeCallOptions {}
