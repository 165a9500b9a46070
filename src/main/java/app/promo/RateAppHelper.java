package app.promo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;

import com.briberel.ronaldo.wallpapers.R;

public final class RateAppHelper {

    /**
     * Last rating chosen in the rate dialog; ShowAgainClickListener reads it.
     */
    public static float rating;
    /**
     * Shared by all downloads. It is nulled on dismissal, so the next download builds a fresh
     * dialog.
     */
    public static ProgressDialog progressDialog;

    // Fungsi untuk menutup dialog progres jika aktif
    public static void dismissProgressDialog(Activity activity) {
        // Dismisses only while the dialog is showing and the activity is live. Otherwise the field
        // keeps its dialog.
        if (progressDialog != null && progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    // Fungsi untuk membuka halaman Google Store untuk aplikasi
    public static void openStore(Context context) {
        // The opt-out is saved before trying the store, so the rate prompt stays suppressed even
        // if no store opens.
        SharedPreferences.Editor editor = context.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
        editor.putBoolean("dontshowagain", true);
        editor.apply();

        try {
            String packageName = "com.briberel.ronaldo.wallpapers";
            // The Play Store app is tried first. If it is absent, ActivityNotFoundException falls
            // back to store_url with the package name appended.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=".concat(packageName)));
            intent.setPackage("com.android.vending");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.store_url) + "com.briberel.ronaldo.wallpapers")));
        }
    }

    // Fungsi untuk menampilkan dialog rating aplikasi
    public static void showRateDialog(final Activity activity, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.alert_dialog_rate_app); // Layout untuk dialog rating
        ImageButton closeButton = dialog.findViewById(R.id.btnClose);
        final Button button = dialog.findViewById(R.id.btnSend);
        final RatingBar ratingBar = dialog.findViewById(R.id.ratingBar);

        // Menangani tombol close pada dialog
        closeButton.setOnClickListener(v -> dialog.dismiss()); // Menutup dialog saat tombol close diklik

        // Inisialisasi tampilan button
        button.setAlpha(0.2f);
        button.setEnabled(false); // Tombol dinonaktifkan sampai rating dipilih

        button.setOnClickListener(new ShowAgainClickListener(activity, editor, dialog)); // Menangani klik tombol show again

        // Menangani perubahan rating bar
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(activity, editor, dialog, button)); // Perubahan rating bar

        // Back presses and outside touches do not close it. Only the close button, the send button
        // or a 5-star rating do.
        dialog.setCancelable(false);

        // Pengaturan layout dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom keeps the window's other attributes, so only the width changes.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // Lebar penuh layar
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // Menyisihkan latar belakang dialog
        dialog.getWindow().setGravity(Gravity.BOTTOM); // Menampilkan dialog di bagian bawah layar

        // Menampilkan dialog hanya jika activity belum selesai
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    // Fungsi untuk menampilkan dialog peringatan
    public static void showMessageDialog(Activity activity, String title, String message, int icon) {
        // Nothing is shown while the activity is finishing, because a dialog needs a live window.
        if (!activity.isFinishing()) {
            AlertDialog.Builder mDialog = new AlertDialog.Builder(activity);
            mDialog.setIcon(icon);  // Menampilkan ikon pada dialog
            mDialog.setTitle(title);  // Menampilkan judul dialog
            mDialog.setMessage(message);  // Menampilkan pesan pada dialog
            mDialog.setNegativeButton(activity.getString(R.string.close), null);  // Menampilkan tombol close
            AlertDialog alertDialog = mDialog.create();
            alertDialog.show();  // Menampilkan dialog peringatan
        }
    }
}
