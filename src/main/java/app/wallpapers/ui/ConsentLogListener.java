package app.wallpapers.ui;

import android.util.Log;

/**
 * Logs the consent error passed to it, if any.
 */
public final class ConsentLogListener implements k6.a_2.a_3
{

  @Override
  public final void a(k6.e consentError)
  {
    if (consentError != null)
    {
      // Null logs nothing. Otherwise the line reads code, colon, message, e.g. 3 and "Bad" give
      // "3: Bad".
      Log.w("ContentValues", String.format("%s: %s", consentError.a, consentError.b));
    }
  }
}
