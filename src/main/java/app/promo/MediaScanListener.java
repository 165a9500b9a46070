/*
 * Completion callback for the media scan started by DownloadTask; it does nothing when the scan
 * finishes.
 */
package app.promo;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
