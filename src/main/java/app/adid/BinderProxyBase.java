package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxyBase implements IInterface
{
  public final IBinder binder;

  public BinderProxyBase(IBinder remote)
  {
    binder = remote;
  }

  @Override
  public final IBinder asBinder()
  {
    return binder;
  }

  // Sends the data under the given code; the data parcel is always recycled, the reply is left to the caller.
  public final Parcel transactAndRead(Parcel data, int code) throws RemoteException
  {
    Parcel reply = Parcel.obtain();

    try
    {
      binder.transact(code, data, reply, 0);
      // readException rethrows an error the remote side wrote into the reply, so a returned reply
      // holds a result.
      reply.readException();
    }
    catch (RuntimeException | RemoteException e)
    {
      // The caller never receives the reply on failure, so it is recycled here.
      reply.recycle();
      throw e;
    }
    finally
    {
      data.recycle();
    }
    return reply;
  }
}
