/*
 * Static pass-through entry points: each method forwards its arguments unchanged to j_2, except a,
 * which forwards to h_2. Results and the IOException from g come straight from those calls, so
 * behaviour on empty or null input is theirs.
 */
package nc;

import gc.l_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public final class e_2 extends j_2 {
    public static d_2 a(Iterator iterator) {
        return h_2.a(iterator);
    }

    public static Iterable c(d_2 sequence) {
        return j_2.c(sequence);
    }

    public static d_2 d(d_2 sequence, int count) {
        return j_2.d(sequence, count);
    }

    public static String g(d_2 sequence, CharSequence between, CharSequence before, CharSequence after, int maxCount, CharSequence ellipsis, l_2 mapper, int defaults, Object marker) throws IOException {
        return j_2.g(sequence, between, before, after, maxCount, ellipsis, mapper, defaults, marker);
    }

    public static d_2 h(d_2 sequence, l_2 function) {
        return j_2.h(sequence, function);
    }

    public static List j(d_2 sequence) {
        return j_2.j(sequence);
    }
}
