package app.wallpapers.ui;

import android.content.DialogInterface;

/**
 * Dialog button that calls setWallpaper() on the owner's host.
 */
public final class ErrorDialogListener implements DialogInterface.OnClickListener
{
  public final ErrorDialogOwner owner;

  public ErrorDialogListener(ErrorDialogOwner ownerFragment)
  {
    owner = ownerFragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Any button of the dialog triggers setWallpaper, whichever was pressed.
    owner.parent.host.setWallpaper();
  }
}
