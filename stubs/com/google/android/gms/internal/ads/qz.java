// Stand-in for an internal type of the Google Mobile Ads SDK, under the name the code calls.
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.RemoteException;

/** A mediation listener in another process. */
public interface qz {
    void t3(Bundle error) throws RemoteException;

    void K3(String message, int code) throws RemoteException;

    void D(int code) throws RemoteException;
}
