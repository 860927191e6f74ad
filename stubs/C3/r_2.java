// Stand-in for a lazy set: providers queued in a until the values set b exists.
package C3;

import java.util.ArrayList;
import java.util.List;

public class r_2 {
    public final List<n4.b_2> a = new ArrayList<>();
    public List<Object> b;
}
