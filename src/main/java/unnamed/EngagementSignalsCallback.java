/*
 * Binder interface identified by DESCRIPTOR. Stub.asInterface returns the local object when the
 * binder belongs to this process, and otherwise wraps the binder in a Proxy.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface EngagementSignalsCallback extends IInterface
{
	String DESCRIPTOR = "android$support$customtabs$IEngagementSignalsCallback".replace('$', '.');

	abstract class Stub extends Binder implements EngagementSignalsCallback
	{

		public static EngagementSignalsCallback asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			// A binder in the same process returns its own implementation here, which avoids going
			// through a Proxy.
			IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
			if (queryLocalInterface != null && queryLocalInterface instanceof EngagementSignalsCallback) {
				return (EngagementSignalsCallback)queryLocalInterface;
			}
			// Proxy only keeps the binder and returns it from asBinder.
			return new Proxy(binder);
		}


		public static class Proxy implements EngagementSignalsCallback
		{
			public IBinder remote;

			public Proxy(IBinder binder) {
				remote = binder;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}
		}
	}
}
