package app.wallpapers.ui;

/**
 * Consent result listener that ignores the result.
 */
public final class ConsentFormShownListener implements k6.a_2.a_3
{

  /**
   * Discards the result, including any error. ConsentLogListener logs errors instead.
   */
  @Override
  public final void a(k6.e error)
  {
  }
}
