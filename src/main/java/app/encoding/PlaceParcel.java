package app.encoding;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/**
 * The four fields PlaceParcelCreator reads from a parcel under ids 1 to 4; any may be null.
 */
public final class PlaceParcel {
    public final String name;
    public final Rect bounds;
    public final List<Point> points;
    public final String label;

    public PlaceParcel(String name, Rect bounds, List<Point> points, String label) {
        this.name = name;
        this.bounds = bounds;
        this.points = points;
        this.label = label;
    }
}
