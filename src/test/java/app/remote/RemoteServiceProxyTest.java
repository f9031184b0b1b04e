/*
 * Checks that RemoteServiceProxy carries a request through a local Binder and returns its reply,
 * and that a parcel without the interface header is rejected.
 */
package app.remote;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteServiceProxyTest {
    @Test
    public void proxyCallsService() throws Exception {
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // A parcel lacking the "Calc" token makes enforceInterface throw
                // SecurityException, which the final assertion expects.
                data.enforceInterface("Calc");
                reply.writeNoException();
                // With code 3 and the written 7, the reply holds 3 * 7 = 21.
                reply.writeInt(code * data.readInt());
                return true;
            }
        };
        var proxy = new RemoteServiceProxy(service, "Calc") {};
        Parcel data = proxy.obtainRequestParcel();
        data.writeInt(7);
        assertEquals(21, proxy.transact(data, 3).readInt());
        assertThrows(SecurityException.class, () -> proxy.transact(Parcel.obtain(), 3));
    }
}
