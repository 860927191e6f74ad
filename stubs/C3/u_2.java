// Stand-in for a deferred provider: the waiting handler (a) and the delegate (b), d until provided.
package C3;

public class u_2 {
    public static final n4.b_2 d = () -> null;
    public Handler a;
    public n4.b_2 b = d;

    public u_2(Handler a) {
        this.a = a;
    }

    public interface Handler {
        void a(n4.b_2 provider);
    }
}
