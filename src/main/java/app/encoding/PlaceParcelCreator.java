/*
 * Rebuilds a PlaceParcel from a SafeParcel-encoded Parcel. After the object header, it reads
 * fields until the end position and dispatches on each field id: 1 is a string, 2 a Rect, 3 a
 * typed list of Points and 4 a second string. These are passed to the PlaceParcel constructor in
 * that order.
 */
package app.encoding;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class PlaceParcelCreator implements Parcelable.Creator<PlaceParcel> {
    @Override
    public final PlaceParcel createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay null in the result.
        Rect rect = null;
        ArrayList<Point> arrayList = null;
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id. Unknown
            // ids are skipped, so a parcel carrying extra fields still parses.
            char c = (char) header;
            if (c == 1) {
                str = SafeParcelReader.createString(parcel, header);
            } else if (c == 2) {
                rect = (Rect) SafeParcelReader.createParcelable(parcel, header, Rect.CREATOR);
            } else if (c == 3) {
                arrayList = SafeParcelReader.createTypedList(parcel, header, Point.CREATOR);
            } else if (c == 4) {
                str2 = SafeParcelReader.createString(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Confirms that reading stopped exactly at the end position given by the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PlaceParcel(str, rect, arrayList, str2);
    }

    @Override
    public final PlaceParcel[] newArray(int i) {
        return new PlaceParcel[i];
    }
}
