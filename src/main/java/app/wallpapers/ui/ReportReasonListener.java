package app.wallpapers.ui;

import android.widget.Button;
import android.widget.RadioGroup;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

/**
 * Appends the selected report reason to the report message and enables the send button.
 */
public final class ReportReasonListener implements RadioGroup.OnCheckedChangeListener
{
  public final SetWallpaperActivity activity;
  public final Button button;

  /**
   * @param setWallpaperActivity The activity whose reportBody receives the report text.
   * @param sendButton           Button enabled once a reason is chosen.
   */
  public ReportReasonListener(SetWallpaperActivity setWallpaperActivity, Button sendButton)
  {
    activity = setWallpaperActivity;
    button = sendButton;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId)
  {
    // Any check change enables sending, even for an id that no case matches.
    button.setEnabled(true);
    // reportBody becomes the mail body in ReportClickListener. An unmatched id leaves it
    // unchanged.
    switch (checkedId)
    {
      case R.id.radio1:
        StringBuilder sb1 = new StringBuilder();
        // Each case rebuilds from reportMessage, so a new choice replaces the reason instead of
        // stacking, e.g. "Report" with radio2 gives "Report 'Offensive'".
        sb1.append(activity.reportMessage);
        sb1.append(" 'Sexually Explicit'");
        activity.reportBody = sb1.toString();
        break;
      case R.id.radio2:
        StringBuilder sb2 = new StringBuilder();
        sb2.append(activity.reportMessage);
        sb2.append(" 'Offensive'");
        activity.reportBody = sb2.toString();
        break;
      case R.id.radio3:
        StringBuilder sb3 = new StringBuilder();
        sb3.append(activity.reportMessage);
        sb3.append(" 'Not of Public Interest'");
        activity.reportBody = sb3.toString();
        break;
      case R.id.radio4:
        StringBuilder sb4 = new StringBuilder();
        sb4.append(activity.reportMessage);
        sb4.append(" 'Bad Quality'");
        activity.reportBody = sb4.toString();
        break;
      case R.id.radio5:
        StringBuilder sb5 = new StringBuilder();
        sb5.append(activity.reportMessage);
        sb5.append(" 'Soumis a droits d'auteur (Copyrighted)'");
        activity.reportBody = sb5.toString();
        break;
    }
  }
}
