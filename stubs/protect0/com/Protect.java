// Stand-in for the protector's loader of hidden native code: it registers nothing.
package protect0.com;

public final class Protect {
    public static void registerNativesForClass(int id, Class<?> cls) {
    }
}
