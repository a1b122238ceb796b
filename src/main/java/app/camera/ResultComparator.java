/*
 * Comparator whose ordering is chosen by a type code, so one class serves five unrelated sorts.
 */
package app.camera;

import android.util.Size;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;

public final class ResultComparator implements Comparator {
    public final int type;

    public ResultComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Size size = (Size) obj;
                Size size2 = (Size) obj2;
                // The area is computed as a long so that large sizes cannot overflow; for example,
                // 4000x3000 against 1920x1080 gives signum(12000000 - 2073600) = 1.
                return Long.signum((long) size.getWidth() * size.getHeight() - (long) size2.getWidth() * size2.getHeight());
            case 1:
                k2.h_2 node = (k2.h_2) obj;
                k2.h_2 otherNode = (k2.h_2) obj2;
                float f = node.Y;
                float f2 = otherNode.Y;
                // Orders by the float field and breaks ties with the helper on the second field.
                return f == f2 ? ok.k_2.h(node.P, otherNode.P) : Float.compare(f, f2);
            case 2:
                bk.g_2 range = (bk.g_2) obj;
                bk.g_2 otherRange = (bk.g_2) obj2;
                // Orders ranges by width, upper minus lower; for example, [10,30] sorts before
                // [0,25] because 20 < 25.
                return (((Number) range.b).intValue() - ((Number) range.a).intValue()) - (((Number) otherRange.b).intValue() - ((Number) otherRange.a).intValue());
            case 3:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                if (bArr.length != bArr2.length) {
                    // Shorter arrays sort first. Equal lengths are compared byte by byte as signed
                    // values, so 0x80 (-128) sorts before 0x01.
                    return bArr.length - bArr2.length;
                }
                for (int i6 = 0; i6 < bArr.length; i6++) {
                    byte b = bArr[i6];
                    byte b2 = bArr2[i6];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            default:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = ce.b_2.d;
                // The arguments are swapped, which gives descending order by file name.
                return file2.getName().compareTo(file.getName());
        }
    }
}
