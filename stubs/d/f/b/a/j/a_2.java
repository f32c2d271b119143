// Stand-in for the binder interface d.f.b.a.j.a_2 (with its stub class a_3) that
// Helpers.createInterface reads from a Parcel.
package d.f.b.a.j;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    abstract class a_3 extends Binder implements a_2 {
        public a_3() {
            attachInterface(this, "d.f.b.a.j.a_2");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        // null for null, the local a_2 when the binder lives in this process, else a proxy
        // whose asBinder() is that binder.
        public static a_2 a(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("d.f.b.a.j.a_2");
            if (local instanceof a_2) {
                return (a_2) local;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
