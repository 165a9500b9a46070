/*
 * Contract for the three remote queries that AdvertisingIdProxy implements over Binder
 * transactions.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface
{
  String getAdvertisingId() throws RemoteException;

  boolean isLimitAdTrackingEnabled() throws RemoteException;

  boolean isAdIdValid() throws RemoteException;
}
