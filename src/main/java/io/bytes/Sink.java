package io.bytes;

import java.io.Closeable;
import java.io.Flushable;

// A receiver of a stream of bytes.
public interface Sink extends Closeable, Flushable {

    void write(Buffer buffer, long byteCount);

    /**
     * Redeclared without a checked exception, so callers need not catch IOException.
     */
    @Override
    void flush();

    Timeout timeout();

    @Override
    void close();
}
