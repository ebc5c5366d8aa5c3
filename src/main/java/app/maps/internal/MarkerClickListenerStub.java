package app.maps.internal;

import com.google.android.gms.maps.model.Marker;
import android.os.Parcel;

public abstract class MarkerClickListenerStub extends s7.e implements MarkerClickListener {
    public MarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean m(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 1: a marker was clicked; the result is written back as 1 or 0
        if (code == 1) {
            // The marker delegate is not null-checked here. It is wrapped as it is.
            s7.l_2 iMarkerDelegate = s7.k_2.r(data.readStrongBinder());
            // The subclass must be x7.f_2. Its listener's boolean becomes the reply value.
            boolean onMarkerClick =
                    ((x7.f_2)this).n.a(new Marker(iMarkerDelegate));
            reply.writeNoException();
            reply.writeInt(onMarkerClick ? 1 : 0);
            return true;
        }
        return false;
    }
}
