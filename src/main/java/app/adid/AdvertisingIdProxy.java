/*
 * Client-side Binder proxy for the advertising-ID contract. Each call writes the interface token
 * into a fresh parcel, sends it through the inherited transactAndRead under a fixed code (1, 2 or
 * 6), reads one value and recycles the reply. transactAndRead recycles the request parcel itself.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends BinderProxyBase implements AdvertisingIdService
{
  public AdvertisingIdProxy(IBinder binder)
  {
    super(binder);
  }

  @Override
  public final String getAdvertisingId() throws RemoteException
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    // If the remote side reports an exception, transactAndRead rethrows it before any read, with
    // both parcels already recycled.
    Parcel reply = transactAndRead(data, 1);
    String id = reply.readString();
    reply.recycle();
    return id;
  }

  @Override
  public final boolean isLimitAdTrackingEnabled() throws RemoteException
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    data.writeInt(1);
    Parcel reply = transactAndRead(data, 2);
    // The reply carries the boolean as an int, and any nonzero value counts as true.
    boolean enabled = reply.readInt() != 0;
    reply.recycle();
    return enabled;
  }

  @Override
  public final boolean isAdIdValid() throws RemoteException
  {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    Parcel reply = transactAndRead(data, 6);
    boolean valid = reply.readInt() != 0;
    reply.recycle();
    return valid;
  }
}
