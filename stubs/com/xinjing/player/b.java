// Stand-in for the maker's com.xinjing.player.b, which no registry serves: the listener a client
// of the playback service (com.ralredor.player.ijkwidget.MediaService) registers through
// a_2.registerListener. The service calls e when the channel plays, o when it buffers, i when
// playback is limited and m when the channel is invalid. A binder interface in the AIDL pattern
// (as com.lansario.scloud.ISceBinder): Stub receives, Proxy sends; transaction codes 1 e, 2 i,
// 3 m, 4 o.
package com.xinjing.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface b extends IInterface {
    void e() throws RemoteException;

    void i() throws RemoteException;

    void m() throws RemoteException;

    void o() throws RemoteException;

    abstract class Stub extends Binder implements b {
        private static final String DESCRIPTOR = "com.xinjing.player.b";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The listener itself within its own process, a Proxy to it from another, null for null. */
        public static b asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof b ? (b) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 4) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1:
                    e();
                    break;
                case 2:
                    i();
                    break;
                case 3:
                    m();
                    break;
                default:
                    o();
            }
            reply.writeNoException();
            return true;
        }

        private static final class Proxy implements b {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void e() throws RemoteException {
                call(1);
            }

            @Override
            public void i() throws RemoteException {
                call(2);
            }

            @Override
            public void m() throws RemoteException {
                call(3);
            }

            @Override
            public void o() throws RemoteException {
                call(4);
            }

            private void call(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
