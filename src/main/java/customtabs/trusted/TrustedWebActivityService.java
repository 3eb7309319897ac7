/*
 * Binder interface for a trusted web activity service. A caller in another process sends numbered
 * transactions, and Stub.onTransact unmarshals each one's arguments from the Parcel, calls the
 * matching abstract method that an implementation supplies, and writes the result to the reply.
 * Optional bundles travel as an int flag followed by the bundle, where a flag of 0 means null. The
 * descriptor string must match what remote callers write, or enforceInterface rejects their calls.
 */
package customtabs.trusted;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TrustedWebActivityService extends IInterface {
    void registerCallback(IBinder iBinder) throws RemoteException;

    int getSmallIconId() throws RemoteException;

    Bundle getSmallIconBitmap() throws RemoteException;

    Bundle getNotificationChannel(Bundle bundle) throws RemoteException;

    Bundle areNotificationsEnabled(Bundle bundle) throws RemoteException;

    void cancelNotification(Bundle bundle) throws RemoteException;

    Bundle getActiveNotifications() throws RemoteException;

    public abstract static class Stub extends Binder
            implements TrustedWebActivityService {

        public Stub() {
            // Registers this object under the descriptor, so a lookup of that interface in the
            // same process returns this object directly.
            attachInterface(this, "android.support.customtabs.trusted.ITrustedWebActivityService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Only the transactions handled below check the interface token.
            if ((code >= 2 && code <= 7) || code == 9) {
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
            }
            switch (code) {
                // Answers the standard interface query with the descriptor string, so a caller can
                // check what it is bound to.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.customtabs.trusted.ITrustedWebActivityService");
                    return true;
                case 9:
                    // The leading string and the optional bundle are read only to move past them.
                    // Their values are discarded, and only the binder reaches registerCallback.
                    data.readString();
                    Bundle bundle = data.readInt() != 0 ?
                            Bundle.CREATOR.createFromParcel(data) : null;
                    registerCallback(data.readStrongBinder());
                    reply.writeNoException();
                    // After the no-exception marker, the reply carries a single 0 as its payload.
                    reply.writeInt(0);
                    return true;
                case 2:
                    final Bundle areNotificationsEnabled = areNotificationsEnabled(
                            data.readInt() != 0 ?
                                    Bundle.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    // A 1 marks a non-null bundle, followed by the bundle written with flag 1
                    // (PARCELABLE_WRITE_RETURN_VALUE). Implementations must return a non-null
                    // bundle here and for codes 5, 6 and 7, or writeToParcel throws
                    // NullPointerException.
                    reply.writeInt(1);
                    areNotificationsEnabled.writeToParcel(reply, 1);
                    return true;
                case 3:
                    cancelNotification(data.readInt() != 0 ?
                            Bundle.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    // Code 3 replies with only the no-exception marker and no payload.
                    return true;
                case 4:
                    final int smallIconId = getSmallIconId();
                    reply.writeNoException();
                    reply.writeInt(smallIconId);
                    return true;
                case 5:
                    final Bundle activeNotifications = getActiveNotifications();
                    reply.writeNoException();
                    reply.writeInt(1);
                    activeNotifications.writeToParcel(reply, 1);
                    return true;
                case 6:
                    final Bundle notificationChannel = getNotificationChannel(
                            data.readInt() != 0 ?
                                    Bundle.CREATOR.createFromParcel(data) : null
                    );
                    reply.writeNoException();
                    reply.writeInt(1);
                    notificationChannel.writeToParcel(reply, 1);
                    return true;
                case 7:
                    final Bundle smallIconBitmap = getSmallIconBitmap();
                    reply.writeNoException();
                    reply.writeInt(1);
                    smallIconBitmap.writeToParcel(reply, 1);
                    return true;
                default:
                    // Any other code falls through to Binder's own transaction handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
