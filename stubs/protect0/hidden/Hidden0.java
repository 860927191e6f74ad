// Stand-in for the protector's hidden static initializers: it runs and decodes nothing.
package protect0.hidden;

public final class Hidden0 {
    public static void special_clinit_17_30(Class<?> cls) {
    }
}
