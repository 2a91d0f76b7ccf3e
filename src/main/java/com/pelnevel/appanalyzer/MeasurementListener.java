/*
 * Defines a two-method callback for download and upload measurements, each carrying a time, a size
 * and a bandwidth, and lets it cross process boundaries over Android Binder. Stub.asInterface
 * turns an IBinder into a caller-side object: the Stub itself in the same process, otherwise a
 * Proxy that writes the arguments into a Parcel and calls transact. On the receiving side,
 * Stub.onTransact reads them back in the same long, long, double order and dispatches to the
 * concrete implementation. Default gives no-op callbacks, and one process-wide default can be
 * installed for the Proxy to use when the remote does not handle a call.
 */
package com.pelnevel.appanalyzer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface MeasurementListener extends IInterface {
    //download
    public void onDownloadMeasurement(long time, long size, double bandwidth) throws RemoteException;

    //upload
    public void onUploadMeasurement(long time, long size, double bandwidth) throws RemoteException;

    /**
     * Default implementation for MeasurementListener.
     */
    public static class Default implements com.pelnevel.appanalyzer.MeasurementListener {
        @Override
        public void onDownloadMeasurement(long time, long size, double bandwidth) throws RemoteException {
        }

        @Override
        public void onUploadMeasurement(long time, long size, double bandwidth) throws RemoteException {
        }

        /**
         * Returns null, so a Default instance has no binder to hand to another process.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements com.pelnevel.appanalyzer.MeasurementListener {
        /**
         * Written as the interface token by each Proxy call and checked by enforceInterface on
         * receipt, so both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.pelnevel.appanalyzer.MeasurementListener";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it directly within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a com.pelnevel.appanalyzer.MeasurementListener interface,
         * generating a proxy if needed.
         */
        public static com.pelnevel.appanalyzer.MeasurementListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so the object is
            // returned as is and nothing is parceled.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.pelnevel.appanalyzer.MeasurementListener))) {
                return ((com.pelnevel.appanalyzer.MeasurementListener) iin);
            }
            return new com.pelnevel.appanalyzer.MeasurementListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onDownloadMeasurement: {
                    // Rejects the transaction before any argument is read if the caller's token
                    // differs from DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    _arg0 = data.readLong();
                    long _arg1;
                    _arg1 = data.readLong();
                    double _arg2;
                    _arg2 = data.readDouble();
                    this.onDownloadMeasurement(_arg0, _arg1, _arg2);
                    // Marks success in the reply so that readException on the Proxy side returns
                    // without throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onUploadMeasurement: {
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0;
                    _arg0 = data.readLong();
                    long _arg1;
                    _arg1 = data.readLong();
                    double _arg2;
                    _arg2 = data.readDouble();
                    this.onUploadMeasurement(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Any other code goes to Binder's own handling, which returns false for codes
                    // it does not know.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements com.pelnevel.appanalyzer.MeasurementListener {
            private android.os.IBinder remote;

            Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDownloadMeasurement(long time, long size, double bandwidth) throws RemoteException {
                // Both parcels come from Android's pool and go back in the finally block,
                // including when transact throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(time);
                    _data.writeLong(size);
                    _data.writeDouble(bandwidth);
                    // Flag 0 makes this a blocking two-way call, so the caller waits until the
                    // remote onDownloadMeasurement returns.
                    boolean _status = remote.transact(Stub.TRANSACTION_onDownloadMeasurement, _data, _reply, 0);
                    // A false status means the remote did not handle the code. The call then goes
                    // to the installed default implementation if there is one; otherwise it falls
                    // through to readException.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onDownloadMeasurement(time, size, bandwidth);
                        return;
                    }
                    // Rethrows on this side any exception the remote wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onUploadMeasurement(long time, long size, double bandwidth) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(time);
                    _data.writeLong(size);
                    _data.writeDouble(bandwidth);
                    boolean _status = remote.transact(Stub.TRANSACTION_onUploadMeasurement, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onUploadMeasurement(time, size, bandwidth);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static com.pelnevel.appanalyzer.MeasurementListener sDefaultImpl;
        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION in method order, so both processes must
         * agree on this numbering.
         */
        static final int TRANSACTION_onDownloadMeasurement = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onUploadMeasurement = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Succeeds at most once per process: a non-null impl is stored and true is returned. A
         * null impl returns false and stores nothing, and any call after a successful one throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(com.pelnevel.appanalyzer.MeasurementListener impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.pelnevel.appanalyzer.MeasurementListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
