/*
 * Implements a11 with two methods. a(request, response) passes null through nu1.v and chains an
 * i11 transform onto that with nu1.y on executor d. It registers a ze listener on the same
 * executor, built on the same ss0 instance given to the transform, and returns the chained future.
 * b returns true only when response.s and its a field are both non-null. The constructor reads
 * flag O7 once from the ClientContext flag store into g.
 */
package com.google.android.gms.internal.ads;

import adclient.ClientContext;

import android.content.Context;

import async.PendingResult;

import java.util.concurrent.Executor;

public final class l11 implements a11 {

    public final Executor d;
    public final boolean g;

    public final q01 h;

    public final os0 b;

    public final ud0 a;

    public final w30 e;

    public final tf1 c;
    public final xq f;

    public l11(ud0 a, Context context, Executor d, os0 b, tf1 c, w30 e, xq f, q01 h) {
        this.a = a;
        this.d = d;
        this.b = b;
        this.c = c;
        this.e = e;
        this.f = f;

        qk flag = cl.O7;
        this.g = ((Boolean) ClientContext.instance.flagStore.get(flag)).booleanValue();
        this.h = h;
    }

    @Override
    public final PendingResult a(pf1 request, ff1 response) {
        ss0 state = new ss0();
        pu1 immediate = nu1.v(null);
        i11 transform = new i11(this, response, request, state, 0);

        lt1 future = nu1.y(immediate, transform, this.d);

        future.d(new ze(5, state), this.d);
        return future;
    }

    @Override
    public final boolean b(pf1 request, ff1 response) {

        lf1 info = response.s;
        return info != null && info.a != null;
    }

}
