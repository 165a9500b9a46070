package io.bytes;

import java.io.Closeable;
import java.io.IOException;

// A supplier of a stream of bytes.
public interface Source extends Closeable {

    long read(Buffer sink, long byteCount);

    Timeout timeout();

    /**
     * Unlike Sink.close, this still declares IOException.
     */
    @Override
    void close() throws IOException;
}
