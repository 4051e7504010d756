/*
 * Stores the given i_2 source in a final field of a g_2 subclass.
 */
package app.rx;

import bb.g_2;
import bb.i_2;

public final class ExposedSource<T> extends g_2<T> {

    final i_2<T> source;

    public ExposedSource(i_2<T> source) {
        this.source = source;
    }

}
