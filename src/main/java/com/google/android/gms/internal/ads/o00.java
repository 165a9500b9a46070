/*
 * Declares an Android IInterface: methods that send RequestData with a v00 callback, register
 * callbacks and listeners, set boolean options, pass ObjectHandles, and return a String, a Bundle,
 * ClientInfo or an l00.
 */
package com.google.android.gms.internal.ads;

import adclient.ClientInfo;
import adclient.MetadataCallback;
import adclient.RequestData;
import adclient.VerificationOptions;

import android.os.Bundle;
import android.os.IInterface;

import wrapping.ObjectHandle;

public interface o00 extends IInterface {
    String d();

    void N2(RequestData request, v00 callback);

    void r3(RequestData request, v00 callback);

    boolean n();

    void b2(ObjectHandle handle, boolean enabled);

    ClientInfo c();

    void R1(MetadataCallback callback);

    void h0(ObjectHandle handle);

    void o1(z00 options);

    Bundle b();

    void B2(boolean enabled);

    void E1(w00 callback);

    void P2(r00 listener);

    void U0(VerificationOptions options);

    l00 i();
}
