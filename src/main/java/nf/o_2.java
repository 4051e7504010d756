package nf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class o_2 {
    /**
     * Static pass-through wrappers: a and b forward to q_2, and the rest forward to p_2. The
     * delegate names are shifted by one letter, so d calls p_2.c and h calls p_2.g. The socket and
     * file variants let the delegate's IOException or FileNotFoundException propagate unchanged.
     */
    public static final f_2 a(y_2 sink) {
        return q_2.a(sink);
    }

    public static final g_2 b(a0_2 source) {
        return q_2.b(source);
    }

    public static final boolean c(AssertionError error) {
        return p_2.b(error);
    }

    public static final y_2 d(OutputStream stream) {
        return p_2.c(stream);
    }

    public static final y_2 e(Socket socket) throws IOException {
        return p_2.d(socket);
    }

    public static final a0_2 f(File file) throws FileNotFoundException {
        return p_2.e(file);
    }

    public static final a0_2 g(InputStream stream) {
        return p_2.f(stream);
    }

    public static final a0_2 h(Socket socket) throws IOException {
        return p_2.g(socket);
    }
}
