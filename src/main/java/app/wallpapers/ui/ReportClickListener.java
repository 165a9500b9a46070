package app.wallpapers.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import api.ApiService;
import app.gallery.TeamFirstPageCallback;
import app.gallery.TeamFragment;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

/**
 * Click handler whose {@code action} picks the behaviour: 0 closes the report dialog and opens
 * the mail composer with the report, anything else reloads a {@link TeamFragment}.
 */
public final class ReportClickListener implements View.OnClickListener
{
  public final int action;
  public final Object target;

  /**
   * @param value    Which click this fires for (0 = send report, other = reload team list).
   * @param receiver The object the action runs on (the activity sending the report, or the fragment to reload).
   */
  public ReportClickListener(int value, Object receiver)
  {
    action = value;
    target = receiver;
  }

  @Override
  public final void onClick(View view)
  {
    switch (action)
    {
      case 0:
        SetWallpaperActivity wallpActivity = (SetWallpaperActivity) target;
        // The dialog closes before the mail app opens, whether or not one is found.
        wallpActivity.reportDialog.dismiss();
        try
        {
          // Subject and body are URI-encoded so spaces and quotes survive in the mailto link, e.g.
          // "Report content" becomes "Report%20content".
          String mailUri = "mailto:" + wallpActivity.getString(R.string.email) + "?&subject="
              + Uri.encode("Report content") + "&body=" + Uri.encode(wallpActivity.reportBody);
          Intent intent = new Intent(Intent.ACTION_VIEW);
          intent.setData(Uri.parse(mailUri));
          // With no app for mailto this throws ActivityNotFoundException. It is ignored, and
          // nothing is sent.
          wallpActivity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
        }
        break;
      default:
        // Any action other than 0 needs a TeamFragment target, or the cast throws.
        TeamFragment teamFragment = (TeamFragment) target;
        teamFragment.viewFlipper.setDisplayedChild(0);
        ApiService.getInstance().getTeams(teamFragment.page).enqueue(new TeamFirstPageCallback(teamFragment));
        break;
    }
  }
}
