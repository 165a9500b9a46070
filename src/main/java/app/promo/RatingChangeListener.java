/*
 * Handles a change on the rate dialog's rating bar by storing the value in RateAppHelper.rating,
 * which ShowAgainClickListener reads when the send button is pressed.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Dialog dialog;
    public final Activity activity;
    public final SharedPreferences.Editor editor;
    public final Button button;

    public RatingChangeListener(Activity activity, SharedPreferences.Editor editor, Dialog dialog, Button button) {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        RateAppHelper.rating = rating;
        // A five-star rating does not wait for the send button: it opens the store, saves the
        // opt-out flag and closes the dialog. A lower value, such as 3.5, only enables the button.
        if (rating == 5) {
            RateAppHelper.openStore(activity);
            editor.putBoolean("dontshowagain", true);
            editor.apply();
            dialog.dismiss();
        }
        button.setAlpha(1f);  // Mengatur alpha tombol
        button.setEnabled(true);  // Mengaktifkan tombol
    }
}
