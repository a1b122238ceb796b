/*
 * A Parcelable value holding a name, a Rect, a list of points, a label and a list of items.
 * writeToParcel writes them as fields 1 to 5 in declaration order, and the CREATOR is a
 * ShapeCreator.
 */
package app.encoding;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcels.ParcelableBase;

public final class WindowInfoParcel extends ParcelableBase {
    public static final Parcelable.Creator<WindowInfoParcel> CREATOR = new ShapeCreator();
    public final String name;
    public final Rect bounds;
    public final List points;
    public final String label;
    public final List items;

    public WindowInfoParcel(String str, Rect rect, List list, String str2, List list2) {
        this.name = str;
        this.bounds = rect;
        this.points = list;
        this.label = str2;
        this.items = list2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned by this opening call is passed to the closing B1 call once fields 1
        // to 5 have been written.
        int y1 = androidx.compose.ui.platform.n1_2.y1(parcel, 20293);
        androidx.compose.ui.platform.n1_2.s1(parcel, 1, this.name);
        // Only the Rect field is given the writeToParcel flags.
        androidx.compose.ui.platform.n1_2.r1(parcel, 2, this.bounds, i);
        androidx.compose.ui.platform.n1_2.w1(parcel, 3, this.points);
        androidx.compose.ui.platform.n1_2.s1(parcel, 4, this.label);
        androidx.compose.ui.platform.n1_2.w1(parcel, 5, this.items);
        androidx.compose.ui.platform.n1_2.B1(parcel, y1);
    }
}
