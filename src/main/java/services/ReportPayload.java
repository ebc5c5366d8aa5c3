package services;

import android.os.Parcelable;

/**
 * Data sent to the logging service, written into the call's parcel.
 */
public abstract class ReportPayload implements Parcelable {
}
