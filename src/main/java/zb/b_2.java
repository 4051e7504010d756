/*
 * Static forwarders: a, b and c pass their arguments unchanged to the same-named methods of c_2,
 * and d returns d_2.d().
 */
package zb;

import gc.l_2;
import gc.p_2;

public final class b_2 extends d_2 {

    public static yb.d_2 a(l_2 function, yb.d_2 target) {
        return c_2.a(function, target);
    }

    public static Object d() {
        return d_2.d();
    }

    public static yb.d_2 b(p_2 function, Object receiver, yb.d_2 target) {
        return c_2.b(function, receiver, target);
    }

    public static yb.d_2 c(yb.d_2 target) {
        return c_2.c(target);
    }
}
