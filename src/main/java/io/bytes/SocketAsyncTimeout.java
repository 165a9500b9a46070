/*
 * Ties an AsyncTimeout to a socket. When the timeout fires, timedOut closes the socket, and
 * newTimeoutException reports the failure as a SocketTimeoutException whose cause is the given
 * IOException when one is passed. A failure to close is logged at WARNING instead of being thrown.
 * An AssertionError is logged only when g0_2.h returns true for it and is rethrown otherwise.
 */
package io.bytes;

import androidx.lifecycle.g0_2;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketAsyncTimeout extends AsyncTimeout {

    public final Socket socket;

    @Override
    public final IOException newTimeoutException(IOException ioe) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        if (ioe != null) {
            socketTimeoutException.initCause(ioe);
        }
        return socketTimeoutException;
    }

    @Override
    public final void timedOut() {
        Logger logger;
        Level level;
        try {
            // Closing the socket makes any read or write blocked on it fail, which is what ends
            // the timed-out operation.
            this.socket.close();
        } catch (Exception e) {
            logger = Logging.logger;
            level = Level.WARNING;
            logger.log(level, "Failed to close timed out socket " + this.socket, e);
        } catch (AssertionError e2) {
            if (g0_2.h(e2)) {
                logger = Logging.logger;
                level = Level.WARNING;
                logger.log(level, "Failed to close timed out socket " + this.socket, e2);
                return;
            }
            throw e2;
        }
    }

    public SocketAsyncTimeout(Socket socket) {
        super();
        this.socket = socket;
    }
}
