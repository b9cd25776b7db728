/*
 * Binder interface through which a remote caller asks for restrictions to be applied, passing a
 * callback binder. Stub is the receiving side: it registers under DESCRIPTOR and turns transaction
 * code 1 into an applyRestrictions call, leaving the work to subclasses.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

public interface IUnusedAppRestrictionsService extends IInterface {
    String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IUnusedAppRestrictionsBackportService".replace('$', '.');

    void applyRestrictions(IUnusedAppRestrictionsBackportCallback callback) throws RemoteException;

    public static abstract class Stub
            extends Binder
            implements IUnusedAppRestrictionsService {
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int n, Parcel parcel, Parcel parcel2, int n2) throws RemoteException {
            String string = DESCRIPTOR;
            // Codes 1 through 0xFFFFFF must carry the matching interface token, or
            // enforceInterface throws and the call is rejected.
            if (n >= 1 && n <= 0xFFFFFF) {
                parcel.enforceInterface(string);
            }
            if (n == 0x5F4E5446) {
                parcel2.writeString(string);
                return true;
            }
            if (n != 1) return super.onTransact(n, parcel, parcel2, n2);
            // The callback arrives as a raw binder and is wrapped as a proxy before use.
            this.applyRestrictions(IUnusedAppRestrictionsBackportCallback.Stub.asInterface(parcel.readStrongBinder()));
            return true;
        }
    }
}
