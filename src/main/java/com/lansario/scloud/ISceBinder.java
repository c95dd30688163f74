/*
 * Defines a Binder interface with five calls and the two sides that carry them between processes.
 * Stub receives a transaction, checks the interface token, maps the code to a method (1 version, 2
 * port, 3 open flag, 4 play URL, 5 status), and writes a no-exception header followed by the
 * result. Proxy does the reverse: it writes the token and any argument, sends the same code, reads
 * the header and then the result. asInterface chooses between the local object and a Proxy, so
 * callers use one type either way.
 */
package com.lansario.scloud;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISceBinder extends IInterface {
    String getVersion();

    long getPort() throws RemoteException;

    boolean isOpen() throws RemoteException;

    int getStatus();

    String getPlayUrl(String url) throws RemoteException;

    abstract class Stub extends Binder implements ISceBinder {

        /**
         * Proxy writes this token and enforceInterface checks it, so both sides must hold the same
         * string; enforceInterface throws on a mismatch.
         */
        private static final String DESCRIPTOR = "com.lansario.scloud.ISceBinder";

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in asInterface finds
            // it when the caller shares this process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process, and
         * otherwise a Proxy that marshals each call through the binder.
         */
        public static ISceBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local;
            if ((local = binder.queryLocalInterface(DESCRIPTOR)) != null && local instanceof ISceBinder) {
                return (ISceBinder) local;
            }
            return new ISceBinder.Stub.Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Case order does not matter here: default runs only when no listed code matches, and
            // it defers to Binder for codes this interface does not define.
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    String version = getVersion();
                    reply.writeNoException();
                    reply.writeString(version);
                    return true;
                // Answers with the descriptor without checking a token, so a caller can learn
                // which interface this binder serves.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    int status = getStatus();
                    reply.writeNoException();
                    reply.writeInt(status);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    long port = this.getPort();
                    reply.writeNoException();
                    reply.writeLong(port);
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, 1 for true and 0 for false; Proxy.isOpen
                    // reads any nonzero value as true.
                    int open = this.isOpen() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(open);
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the one string argument that Proxy.getPlayUrl wrote after the token;
                    // the read order must match the write order.
                    String playUrl = getPlayUrl(data.readString());
                    reply.writeNoException();
                    reply.writeString(playUrl);
                    return true;
            }
        }

        public static class Proxy implements ISceBinder {
            /**
             * Every call is sent to this binder as a synchronous transaction, because the flags
             * are 0.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getVersion() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(1, data, reply, 0);
                    // readException rethrows an exception that the remote side reported in place
                    // of a result.
                    reply.readException();
                    return reply.readString();
                } catch (RemoteException e) {
                    return null;
                } finally {
                    // Both parcels go back to the pool on every path, including when an exception
                    // is thrown.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public long getPort() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(2, data, reply, 0);
                    // Unlike getVersion and getStatus, a failure here reaches the caller as a
                    // RemoteException.
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isOpen() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(3, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getStatus() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(5, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } catch (RemoteException e) {
                    // A failed transaction reports status 0 instead of throwing.
                    return 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getPlayUrl(String url) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(url);
                    this.remote.transact(4, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }
    }
}
