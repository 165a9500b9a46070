/*
 * Handles the rate dialog's send button using the rating stored by RatingChangeListener.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class ShowAgainClickListener implements View.OnClickListener {
    public final Activity activity;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public ShowAgainClickListener(Activity activity, SharedPreferences.Editor editor, Dialog dialog) {
        this.activity = activity;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only a rating of 4 or more opens the store. For example, 3.5 does not, but the opt-out
        // flag is still saved, so the dialog is not offered again.
        if (RateAppHelper.rating >= 4.0f) {
            RateAppHelper.openStore(activity);
        }
        editor.putBoolean("dontshowagain", true);
        editor.apply();
        dialog.dismiss();
    }
}
