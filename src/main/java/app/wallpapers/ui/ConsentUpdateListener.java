package app.wallpapers.ui;

import com.google.android.gms.internal.ads.hj1;
import com.briberel.ronaldo.wallpapers.activity.MainActivity;

import m3.j1_2;

import s4.d1_2;
import s4.e1_2;
import s4.f0_2;

/**
 * Runs once consent information is available; unless the stored consent status is 1 or 3 it
 * builds and shows the consent form, reporting the result to a {@link ConsentLogListener}.
 */
public final class ConsentUpdateListener implements k6.c_2
{
  public final MainActivity activity;

  /**
   * @param mainActivity The main screen the consent form is shown on.
   */
  public ConsentUpdateListener(MainActivity mainActivity)
  {
    activity = mainActivity;
  }

  @Override
  public final void h()
  {
    // One sink receives the outcome on both paths.
    ConsentLogListener consentSink = new ConsentLogListener();
    int consentStatus = 0;
    boolean consentRequired;
    e1_2 consentInformation = s4.a_2.a(activity).b();
    // The flag is read while holding the monitor of d.
    synchronized (consentInformation.d)
    {
      consentRequired = consentInformation.f;
    }
    if (consentRequired)
    {
      // The stored status is read only when consent is required. Otherwise it stays 0 and the form
      // path runs.
      consentStatus = consentInformation.a.b.getInt("consent_status", 0);
    }
    // Statuses 1 and 3 skip the form. The sink then gets null and logs nothing.
    boolean skipForm = consentStatus == 1 || consentStatus == 3;
    if (skipForm)
    {
      consentSink.a(null);
    }
    else
    {
      s4.n_2 form = s4.a_2.a(activity).c();
      f0_2.a();
      j1_2 loaded = new j1_2(activity, consentSink);
      s4.m_2 failure = new s4.m_2(consentSink);
      f0_2.a();
      s4.o formData = form.c.get();
      // Without form data the failure callback gets an error with code 3, and no form is shown.
      if (formData == null)
      {
        failure.k(new d1_2(3, "No available form can be built.").a());
      }
      else
      {
        a4.u_2 formConsProvider = (a4.u_2) form.a.a();
        formConsProvider.u = formData;
        hj1 formLoader = new hj1(formConsProvider.t, formData);
        ((s4.j_2) formLoader.e.a()).b(loaded, failure);
      }
    }
  }
}
