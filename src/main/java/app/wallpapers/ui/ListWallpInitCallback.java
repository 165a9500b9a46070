package app.wallpapers.ui;

/**
 * Callback that does nothing when fired.
 */
public final class ListWallpInitCallback implements i3.b_2
{
  /**
   * Empty body: firing this callback has no effect.
   */
  @Override
  public final void a()
  {
  }
}
