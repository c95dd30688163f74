// Stand-in for the maker's com.xinjing.player.a_2, which no registry serves: the binder interface
// of the playback service (com.ralredor.player.ijkwidget.MediaService hands clients its Stub,
// a_2.a_3). In the AIDL pattern (as com.lansario.scloud.ISceBinder): a_3 receives, Proxy sends.
// Transaction codes: 1 start, 2 stop, 3 pause, 4 resume, 5 release, 6 setSurface, 7 setVolume,
// 8 getState, 9 registerListener, 10 unregisterListener.
package com.xinjing.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

public interface a_2 extends IInterface {
    void start() throws RemoteException;

    void stop() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    void release() throws RemoteException;

    /** The surface to draw on; playback begins once the service also has its channel. */
    void setSurface(Surface surface) throws RemoteException;

    void setVolume(float volume) throws RemoteException;

    /** The service's play state (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed). */
    int getState() throws RemoteException;

    void registerListener(b listener) throws RemoteException;

    void unregisterListener(b listener) throws RemoteException;

    abstract class a_3 extends Binder implements a_2 {
        private static final String DESCRIPTOR = "com.xinjing.player.a_2";

        public a_3() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service itself within its own process, a Proxy to it from another, null for null. */
        public static a_2 asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a_2 ? (a_2) local : new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 10) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case 1:
                    start();
                    break;
                case 2:
                    stop();
                    break;
                case 3:
                    pause();
                    break;
                case 4:
                    resume();
                    break;
                case 5:
                    release();
                    break;
                case 6:
                    // A flag first: 0 stands for a null surface.
                    setSurface(data.readInt() != 0 ? Surface.CREATOR.createFromParcel(data) : null);
                    break;
                case 7:
                    setVolume(data.readFloat());
                    break;
                case 8:
                    int state = getState();
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                case 9:
                    registerListener(b.Stub.asInterface(data.readStrongBinder()));
                    break;
                default:
                    unregisterListener(b.Stub.asInterface(data.readStrongBinder()));
            }
            reply.writeNoException();
            return true;
        }

        private static final class Proxy implements a_2 {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void start() throws RemoteException {
                call(1, args());
            }

            @Override
            public void stop() throws RemoteException {
                call(2, args());
            }

            @Override
            public void pause() throws RemoteException {
                call(3, args());
            }

            @Override
            public void resume() throws RemoteException {
                call(4, args());
            }

            @Override
            public void release() throws RemoteException {
                call(5, args());
            }

            @Override
            public void setSurface(Surface surface) throws RemoteException {
                Parcel data = args();
                if (surface != null) {
                    data.writeInt(1);
                    surface.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(6, data);
            }

            @Override
            public void setVolume(float volume) throws RemoteException {
                Parcel data = args();
                data.writeFloat(volume);
                call(7, data);
            }

            @Override
            public int getState() throws RemoteException {
                return call(8, args());
            }

            @Override
            public void registerListener(b listener) throws RemoteException {
                Parcel data = args();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(9, data);
            }

            @Override
            public void unregisterListener(b listener) throws RemoteException {
                Parcel data = args();
                data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                call(10, data);
            }

            /** A parcel holding the interface token, for the call's arguments to follow. */
            private static Parcel args() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Returns the int reply of getState (0 for the others, which reply nothing); recycles both parcels. */
            private int call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.dataAvail() >= 4 ? reply.readInt() : 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
