package com.briberel.ronaldo.wallpapers.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.activity.OnBackPressedCallback;

import com.briberel.ronaldo.wallpapers.R;

/**
 * Handles back presses in MainActivity. Passing true to the super constructor makes it active from
 * the start.
 */
public final class ExitBackCallback extends OnBackPressedCallback {
    public final MainActivity mainActivity;

    public ExitBackCallback(MainActivity mainActivity) {
        super(true);
        this.mainActivity = mainActivity;
    }

    // asks for confirmation before leaving the app
    @Override
    public final void handleOnBackPressed() {
        new AlertDialog.Builder(mainActivity)
                .setTitle(mainActivity.getString(R.string.really_exit))
                .setMessage(mainActivity.getString(R.string.really_exit_desc))
                .setNegativeButton(mainActivity.getString(R.string.no), null)
                .setPositiveButton(mainActivity.getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // Only "yes" falls through to the default back behavior. "No" closes the
                        // dialog and stays. The callback is disabled first, so the default back
                        // behavior does not come back to it.
                        setEnabled(false);
                        MainActivity.callSuperOnBackPressed(mainActivity);
                    }
                }).create().show();
    }
}
