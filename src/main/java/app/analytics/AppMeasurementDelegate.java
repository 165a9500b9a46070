/*
 * Implements k4_2 by forwarding every call to the one wrapped e2_2 held in delegate. There are
 * three groups of methods. Getters create a p0_2 holder, pass it inside a task object to
 * delegate.b and return the String that m0 gives for that holder. Direct calls return the
 * delegate's own result. Void calls only pass a task that carries their arguments to delegate.b.
 */
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d1_2;
import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.m1;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.w1_2;

import java.util.List;
import java.util.Map;

import w4.k4_2;

/**
 * Forwards measurement calls to the wrapped {@link e2_2}.
 */
public final class AppMeasurementDelegate implements k4_2
{
  public final e2_2 delegate;

  public AppMeasurementDelegate(e2_2 instance)
  {
    delegate = instance;
  }

  @Override
  public final String e()
  {
    p0_2 result = new p0_2();
    delegate.b(new q1_2(delegate, result));
    // The same holder goes into the task and is read here, so the task and the returned value
    // share it; e, j and k pass 500L to m0.
    return result.m0(500L);
  }

  @Override
  public final String f()
  {
    p0_2 result = new p0_2();
    delegate.b(new n1_2(delegate, result));
    // f passes 50L to m0 rather than the 500L used by the other three getters.
    return result.m0(50L);
  }

  @Override
  public final String j()
  {
    p0_2 result = new p0_2();
    delegate.b(new p1_2(delegate, result));
    return result.m0(500L);
  }

  @Override
  public final String k()
  {
    p0_2 result = new p0_2();
    delegate.b(new m1(delegate, result));
    return result.m0(500L);
  }

  @Override
  public final int d(String scopeId)
  {
    // The direct calls return the delegate's result without a holder or task object.
    return delegate.c(scopeId);
  }

  @Override
  public final long b()
  {
    return delegate.d();
  }

  @Override
  public final List a(String scopeId, String origin)
  {
    return delegate.f(scopeId, origin);
  }

  @Override
  public final void u(String scopeId)
  {
    // Void calls wrap their arguments in a new task and return at once with no result.
    delegate.b(new j1_2(delegate, scopeId));
  }

  @Override
  public final void o0(String event)
  {
    delegate.b(new k1_2(delegate, event));
  }

  @Override
  public final Map c(String scopeId, String origin, boolean flag)
  {
    return delegate.g(scopeId, origin, flag);
  }

  @Override
  public final void h(String scopeId, String name, Bundle payload)
  {
    delegate.b(new w1_2(delegate, scopeId, name, payload));
  }

  @Override
  public final void g(Bundle bundle)
  {
    delegate.b(new d1_2(delegate, bundle));
  }

  @Override
  public final void i(String scopeId, String name, Bundle payload)
  {
    delegate.b(new e1_2(delegate, scopeId, name, payload));
  }
}
