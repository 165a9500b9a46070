/*
 * Downloads an image through ApiService, saves it as a .jpg in the public DCIM folder, and shows
 * progress in the shared horizontal ProgressDialog held by RateAppHelper. downloadImage shows that
 * dialog and queues the request. DownloadCallback checks the HTTP result and passes the body to
 * DownloadTask, which writes it to disk off the UI thread, publishes percentages and asks the
 * media scanner to index the file. On success, DownloadTask increments a counter in the "apprater"
 * preferences and may show the rate dialog in place of the success message.
 */
package app.promo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.briberel.ronaldo.wallpapers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import api.ApiService;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ImageDownloader {

    /**
     * Held weakly so the downloader does not keep the context alive; once it is cleared,
     * downloadImage does nothing.
     */
    public final WeakReference<Context> contextRef;

    // Konstruktor untuk inisialisasi contextRef
    public ImageDownloader(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    // Fungsi untuk mengunduh gambar berdasarkan URL
    public final void downloadImage(Activity activity, String imageURL, String imageName) {
        // Menampilkan dialog progres saat mengunduh
        Context context = this.contextRef.get();
        // Returns before any dialog is shown or request is started, so nothing is downloaded
        // without a context.
        if (context == null) return;
        String message = context.getString(R.string.downloading_image);
        if (!activity.isFinishing()) {
            // The dialog is static and shared; it is reused if still present and recreated after
            // dismissProgressDialog has set it to null.
            if (RateAppHelper.progressDialog == null) {
                RateAppHelper.progressDialog = new ProgressDialog(activity);
            }
            RateAppHelper.progressDialog.setMessage(message);
            RateAppHelper.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            RateAppHelper.progressDialog.setCancelable(false);
            RateAppHelper.progressDialog.setMax(100);
            RateAppHelper.progressDialog.setProgress(0);
            RateAppHelper.progressDialog.show();
        }

        // Mengunduh gambar menggunakan API service
        ApiService.getInstance().downloadFile(imageURL).enqueue(new DownloadCallback(activity, context, imageName));
    }

    // Kelas untuk menangani callback dari pengunduhan gambar
    public final class DownloadCallback implements Callback<ResponseBody> {

        public final Activity activity;
        public final String fileName;
        public final Context context;

        // Konstruktor untuk inisialisasi activity, context, dan fileName
        public DownloadCallback(Activity activity, Context context, String fileName) {
            this.activity = activity;
            this.context = context;
            this.fileName = fileName;
        }

        // Fungsi ketika pengunduhan gambar gagal
        @Override
        public final void onFailure(Call<ResponseBody> call, Throwable t) {
            // A network or request failure closes the progress dialog and then shows the error
            // dialog.
            RateAppHelper.dismissProgressDialog(activity);
            RateAppHelper.showMessageDialog(activity, context.getString(R.string.download_error),
                    context.getString(R.string.download_error_desc), R.drawable.ic_failed);
        }

        // Fungsi ketika pengunduhan gambar berhasil
        @Override
        public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // A non-successful status or a missing body takes the same error path as onFailure.
            if (response.isSuccessful() && response.body() != null) {
                // Memulai tugas async untuk munduh gambar ke penyimpanan
                new DownloadTask(activity, context, fileName).execute(response.body());
            } else {
                RateAppHelper.dismissProgressDialog(activity);
                RateAppHelper.showMessageDialog(activity, context.getString(R.string.download_error),
                        context.getString(R.string.download_error_desc), R.drawable.ic_failed);
            }
        }
    }

    // AsyncTask untuk mengunduh gambar
    public static final class DownloadTask extends AsyncTask<ResponseBody, Integer, Boolean> {
        public final Context context;
        public final String fileName;
        public final Activity activity;
        public final SharedPreferences prefs;
        public final SharedPreferences.Editor prefsEditor;

        public DownloadTask(Activity activity, Context context, String fileName) {
            this.activity = activity;
            this.context = context;
            this.fileName = fileName;
            // This is the preference file where RateAppHelper.openStore writes "dontshowagain", so
            // the counter and the opt-out flag are kept together.
            this.prefs = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
            this.prefsEditor = prefs.edit();
        }

        @Override
        public final Boolean doInBackground(ResponseBody... params) {
            ResponseBody response = params[0];
            // Mengonstruksi file path untuk penyimpanan gambar
            File imageFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                    + File.separator + fileName + ".jpg");
            try (InputStream inputStream = response.byteStream(); FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                byte[] data = new byte[4096];
                long total = 0;
                long fileSize = response.contentLength();

                while (true) {
                    int count = inputStream.read(data);
                    if (count == -1) break;
                    total = total + count;
                    outputStream.write(data, 0, count);
                    // Publishes the percentage of bytes written so far; for example, after 8192 of
                    // 16384 bytes it publishes 8192*100/16384 = 50, which fits the dialog's max of
                    // 100.
                    publishProgress((int)(total * 100 / fileSize));
                }

                // Menambahkan file ke dalam galeri perangkat
                String[] paths = {imageFile.getAbsolutePath()};

                // Registers the saved file with the media store so it shows up in the gallery;
                // MediaScanListener does nothing when the scan completes.
                MediaScannerConnection.scanFile(context, paths, null, new MediaScanListener());
                outputStream.flush();
            } catch (IOException e) {
                Log.e("error download", e.getMessage());
                RateAppHelper.dismissProgressDialog(activity);
                // Dialogs must be shown on the UI thread, so the error dialog is posted there;
                // returning false makes onPostExecute skip the success path.
                activity.runOnUiThread(() -> RateAppHelper.showMessageDialog(activity, context.getString(R.string.download_error),
                        context.getString(R.string.download_error_desc), R.drawable.ic_failed));
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean saved) {
            super.onPostExecute(saved);
            // A false result does nothing here because doInBackground has already shown the error
            // dialog.
            if (saved) {
                // Counts successful saves. The first download stores 1 and shows the success
                // message. The second stores 2 and shows the rate dialog, as long as
                // "dontshowagain" is still false and the activity is not finishing.
                int count = prefs.getInt("downloadCount", 0);
                prefsEditor.putInt("downloadCount", ++count);
                prefsEditor.apply();
                RateAppHelper.dismissProgressDialog(activity);
                // apply updates the in-memory preferences at once, so this read already sees the
                // incremented count.
                if (!prefs.getBoolean("dontshowagain", false) && prefs.getInt("downloadCount", 0) >= 2 && !activity.isFinishing()) {
                    RateAppHelper.showRateDialog(activity, prefsEditor);
                }else{
                    RateAppHelper.showMessageDialog(activity, activity.getString(R.string.download_successful),
                                activity.getString(R.string.download_successfully_desc), R.drawable.ic_check);
                }
            }
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int progress = values[0];
            // Runs on the UI thread; an update is dropped if the dialog is gone or hidden, or if
            // the activity is finishing.
            if (RateAppHelper.progressDialog != null && RateAppHelper.progressDialog.isShowing() && !activity.isFinishing()) {
                RateAppHelper.progressDialog.setProgress(progress);
            }
        }
    }

}
