/*
 * Empty abstract Binder base that declares the advertising-ID service contract.
 */
package app.adid;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStubBase extends Binder implements AdvertisingIdService, IInterface
{
}
