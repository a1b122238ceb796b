/*
 * Holds an image listener that drains stray frames, plus static helpers. Each config helper calls
 * the holder's b() and forwards a single query to its result. The string helpers append to or
 * concatenate their arguments and return the full text. The name lookups map 1-based codes to
 * constant names and return the text "null" for unknown codes.
 */
package app.core;

import android.util.Log;

import androidx.compose.ui.platform.i2_2;
import androidx.recyclerview.widget.RecyclerView;

import composition.GarageCarPlugBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import nodes.LayoutOwner;

/**
 * Closes images that were acquired from the reader without being requested; also holds shared static helpers.
 */
public final class ImageCaptureAnalyzer implements ProfileRepository.Listener {

    public static boolean configContains(androidx.camera.core.impl.o_2 holder, androidx.camera.core.impl.a_2 option) {
        return holder.b().h(option);
    }

    public static void configForEach(androidx.camera.core.impl.o_2 holder, tasks.OptionCallback callback) {
        holder.b().t(callback);
    }

    public static Set configKeys(androidx.camera.core.impl.o_2 holder) {
        return holder.b().c();
    }

    public static Object configRetrieve(androidx.camera.core.impl.o_2 holder, androidx.camera.core.impl.e_2.a_2 option) {
        return holder.b().a(option);
    }

    public static Object configRetrieveOrDefault(androidx.camera.core.impl.o_2 holder, androidx.camera.core.impl.e_2.a_2 option, Object defaultValue) {
        return holder.b().d(option, defaultValue);
    }

    public static Object runOnMain(dispatch.Dispatcher dispatcher, callbacks.Callback callback) {
        // The callback is passed to the dispatcher with the Main thread kind, and whatever runOn
        // returns is returned here.
        return dispatcher.runOn(dispatch.ThreadKind.Main, callback);
    }

    public static int scaleDivideAdd(int value, int multiplier, int divisor, int offset) {
        // Multiplication happens before integer division, which truncates toward zero. For
        // example, value 7, multiplier 3, divisor 2 and offset 1 give 21 / 2 = 10, then 11. A zero
        // divisor throws ArithmeticException.
        return value * multiplier / divisor + offset;
    }

    public static GarageCarPlugBinding setAndWrap(composition.ProtoWriter writer, i2_2 value, LayoutOwner owner, composition.ProtoWriter writer2) {
        // The update goes to writer and is committed before the wrapper is built. The wrapper
        // holds writer2, not writer.
        helpers.LocaleUtils.applyUpdate(writer, value, owner);
        writer.commit();
        return new GarageCarPlugBinding<>(writer2);
    }

    public static String appendRecyclerInfo(RecyclerView view, StringBuilder sb) {
        sb.append(view.z());
        return sb.toString();
    }

    public static String joinWithInt(String str, int i, String str2) {
        return str + i + str2;
    }

    public static String joinWithSpan(String str, ranges.Span span) {
        return str + span;
    }

    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }

    public static intrinsics.PropertyReference createPropertyReference(Class cls, String str, String str2, int i, intrinsics.ReflectionFactory factory) {
        intrinsics.PropertyReference reference = new intrinsics.PropertyReference(cls, str, str2, i);
        // getClass() here only forces a NullPointerException when factory is null; the reference
        // is returned without involving the factory.
        factory.getClass();
        return reference;
    }

    public static void copyUnmodifiable(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap<>(hashMap));
    }

    @Override
    public void onImage(ProfileRepository image) {
        // try-with-resources closes any proxy acquired here once it is logged. An
        // IllegalStateException from acquiring or closing is logged as an error instead of
        // propagating.
        try (androidx.camera.core.l_2 proxy = image.acquireImage()) {
            Log.d("ImageCapture", "Discarding ImageProxy which was inadvertently acquired: " + proxy);
        } catch (IllegalStateException exception) {
            Log.e("ImageCapture", "Failed to acquire latest image.", exception);
        }
    }

    public static String autoFocusStateName(int i) {
        if (i == 1) return "UNKNOWN";
        if (i == 2) return "INACTIVE";
        if (i == 3) return "SCANNING";
        if (i == 4) return "PASSIVE_FOCUSED";
        if (i == 5) return "PASSIVE_NOT_FOCUSED";
        if (i == 6) return "LOCKED_FOCUSED";
        if (i == 7) return "LOCKED_NOT_FOCUSED";
        return "null";
    }

    public static String changeTypeName(int i) {
        if (i == 1) return "NONE";
        if (i == 2) return "ADDING";
        if (i == 3) return "REMOVING";
        return "null";
    }

    public static String outOfQuotaPolicyName(int i) {
        if (i == 1) return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        if (i == 2) return "DROP_WORK_REQUEST";
        return "null";
    }

    public static String statusName(int i) {
        // Unlike the statusName in MeasureUtils, code 3 is not mapped here and returns "null".
        if (i == 1) return "OK";
        if (i == 2) return "BAD_CONFIG";
        return "null";
    }

}
