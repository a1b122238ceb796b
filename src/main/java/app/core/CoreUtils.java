/*
 * Groups unrelated static helpers used across the app. Unit conversions scale through the supplied
 * density object. The config merge builds a fresh bundle from two optional configs. The name
 * lookups map 1-based codes to constant names: some throw a NullPointerException on an unknown
 * code, while others return the text "null".
 */
package app.core;

import composition.GarageCarPlugBinding;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Shared static helpers: config lookups, unit conversions, string building and enum constant names.
 */
public final class CoreUtils {

    public static int readIntConfig(androidx.camera.core.impl.r_2 config) {
        return (Integer) config.d(androidx.camera.core.impl.r_2.q, 0);
    }

    public static int dpToPxInt(float dp, units.Charger charger) {
        float px = charger.toPx(dp);
        // Both positive and negative infinity map to Integer.MAX_VALUE, since Float.isInfinite is
        // true for either. Finite values go through DimensionUtils.roundToInt.
        return Float.isInfinite(px) ? Integer.MAX_VALUE : maths.DimensionUtils.roundToInt(px);
    }

    public static float spToPx(long sp, units.Charger charger) {
        long type = units.CardDeleteStep.getType(sp);
        units.CarChooserBaseBinding.INSTANCE.getClass();
        // The unit type is packed into the long value, and any unit other than SP throws before
        // any scaling happens.
        if (!units.CarChooserBaseBinding.isType(type, units.CarChooserBaseBinding.SP)) {
            throw new IllegalStateException("Only Sp can convert to Px".toString());
        }
        float value = units.CardDeleteStep.getValue(sp);
        // Pixels are density times font scale times the sp value: 10sp at font scale 1.5 and
        // density 2 gives 30px.
        float scaled = charger.getFontScale() * value;
        return charger.getDensity() * scaled;
    }

    public static long toSizeOrUnspecified(long size, units.Charger charger) {
        units.Size.Companion.getClass();
        // The three-way comparison is only tested against zero, so any size other than Unspecified
        // has its width and height converted with toPx. Unspecified maps to the geometry
        // Unspecified size.
        return (size > units.Size.Unspecified ? 1 : (size == units.Size.Unspecified ? 0 : -1)) != 0
                ? helpers.LocaleUtils.createSize(charger.toPx(units.Size.getWidth(size)), charger.toPx(units.Size.getHeight(size)))
                : geometry.Size.Unspecified;
    }

    public static void applyState(states.StateOwner stateOwner, states.State state) {
        states.ChargingSnackbarBinding.INSTANCE.getClass();
        // The state is always applied with the DEFAULT value from ChargingSnackbarBinding as its
        // second argument.
        stateOwner.setState(state, states.ChargingSnackbarBinding.DEFAULT);
    }

    public static registry.Registry createEmptyRegistry(HashMap hashMap) {
        // Copying the map throws NullPointerException when hashMap is null. The returned Registry
        // is created with no arguments.
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new registry.Registry();
    }

    public static Object resolveInjection(scopes.Scope scope, String str, params.ParametersHolder parametersHolder, String str2, Class cls, scopes.Scope scope2, params.ParametersHolder parametersHolder2) {
        // Only scope and parametersHolder are null-checked, with str and str2 as the parameter
        // names in the message. Resolution itself uses scope2 and parametersHolder2 together with
        // the Kotlin class for cls.
        intrinsics.Intrinsics.checkNotNullParameter(scope, str);
        intrinsics.Intrinsics.checkNotNullParameter(parametersHolder, str2);
        return resolution.Resolver.resolve(scope2, intrinsics.Reflection.getOrCreateKotlinClass(cls), parametersHolder2);
    }

    public static String appendPair(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        // The returned text covers the builder's whole contents, including anything appended
        // before this call.
        return sb.toString();
    }

    public static StringBuilder newBuilder(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder concat3(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static StringBuilder concat5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void putSlot(int i, int i2, factories.Factory factory, HashMap hashMap, Integer num) {
        // A later call with the same key replaces the earlier Definition.
        hashMap.put(num, new definitions.Definition(i, i2, factory));
    }

    public static void checkNotNullMessage(int i, String str) {
        // Throws only when i is zero; any nonzero value passes.
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException(intrinsics.Intrinsics.nullMessage(str));
            intrinsics.Intrinsics.sanitizeStackTrace(intrinsics.Intrinsics.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    public static void writeEntry(int tag, serialization.Serializer serializer, GarageCarPlugBinding garageCarPlugBinding, composition.ProtoWriter writer, int value, int value2) {
        // The field header is written first, then the two varints in argument order; reordering
        // these calls changes the encoded output.
        serializer.writeField(garageCarPlugBinding, writer, tag);
        writer.writeVarint(value);
        writer.writeVarint(value2);
    }

    public static void writeFlags(composition.ProtoWriter writer, boolean value, boolean value2, boolean value3, boolean value4) {
        // The four booleans are written in argument order, so swapping arguments changes the
        // output.
        writer.writeBool(value);
        writer.writeBool(value2);
        writer.writeBool(value3);
        writer.writeBool(value4);
    }

    public static androidx.camera.core.impl.m_2 mergeConfigs(androidx.camera.core.impl.e_2 options, androidx.camera.core.impl.e_2 options2) {
        // Only when both configs are null is the shared m_2.z instance returned instead of a new
        // bundle.
        if (options != null || options2 != null) {
            // options2 seeds the bundle and options is written in afterwards, so this order
            // decides which values are laid down last.
            androidx.camera.core.impl.l_2 bundle = options2 != null
                    ? androidx.camera.core.impl.l_2.A(options2)
                    : androidx.camera.core.impl.l_2.z();

            if (options != null) {
                Set options3 = options.c();
                Iterator it = options3.iterator();
                while (it.hasNext()) {
                    androidx.camera.core.impl.e_2.a_2 next = (androidx.camera.core.impl.e_2.a_2) it.next();
                    // Each key of options is written together with the two values looked up for it
                    // from options.
                    bundle.B(next, options.e(next), options.a(next));
                }
            }
            return androidx.camera.core.impl.m_2.y(bundle);
        } else {
            return androidx.camera.core.impl.m_2.z;
        }
    }

    public static int parseVisibility(String name) {
        // Matching is exact and case-sensitive: "SHOW" gives 1 and "HIDE" gives 2, the inverse of
        // visibilityName. Any other name throws IllegalArgumentException.
        if (name == null) throw new NullPointerException("Name is null");

        if (name.equals("SHOW")) {
            return 1;
        }
        if (name.equals("HIDE")) {
            return 2;
        }
        throw new IllegalArgumentException("No enum constant com.adyen.checkout.card.SocialSecurityNumberVisibility.".concat(name));
    }

    public static boolean isPostRequest(int i) {
        // Code 1 maps to false and 2 to true, matching methodName where 2 is POST. Any other code
        // hits throw null, which raises NullPointerException.
        if (i == 1) {
            return false;
        }
        if (i == 2) {
            return true;
        }
        throw null;
    }

    public static String methodName(int i) {
        if (i == 1) return "GET";
        if (i == 2) return "POST";
        throw null;
    }

    public static float lerpScaled(float f, float f2, float f3, float f4) {
        // Shifts f by f2, scales by f3, then offsets by f4: f=5, f2=1, f3=2, f4=3 gives (5-1)*2+3
        // = 11.
        return ((f - f2) * f3) + f4;
    }

    public static String resetReasonName(int i) {
        // Unknown codes throw NullPointerException through throw null rather than returning a
        // name.
        if (i == 1) return "SERVER_RESET";
        if (i == 2) return "OTHER";
        throw null;
    }

    public static String visibilityName(int i) {
        if (i == 1) return "SHOW";
        if (i == 2) return "HIDE";
        throw null;
    }

    public static String cameraStateName(int i) {
        // Codes 1 to 8 map in order from INITIALIZED to RELEASED. Unlike cameraStateLabel, any
        // other code throws NullPointerException.
        if (i == 1) return "INITIALIZED";
        if (i == 2) return "PENDING_OPEN";
        if (i == 3) return "OPENING";
        if (i == 4) return "OPENED";
        if (i == 5) return "CLOSING";
        if (i == 6) return "REOPENING";
        if (i == 7) return "RELEASING";
        if (i == 8) return "RELEASED";
        throw null;
    }

    public static String focusStateName(int i) {
        // Codes outside 1 to 6 return the string "null", not a null reference.
        if (i == 1) return "UNKNOWN";
        if (i == 2) return "INACTIVE";
        if (i == 3) return "SEARCHING";
        if (i == 4) return "FLASH_REQUIRED";
        if (i == 5) return "CONVERGED";
        if (i == 6) return "LOCKED";
        return "null";
    }

    public static String exposureModeName(int i) {
        if (i == 1) return "NORMAL";
        if (i == 2) return "ALWAYS";
        if (i == 3) return "NEVER";
        if (i == 4) return "NOT_NEGATIVE";
        if (i == 5) return "EXCEEDS_PAD";
        return "null";
    }

    public static String cameraStateLabel(int i) {
        // Same table as cameraStateName, but an unknown code returns the string "null" instead of
        // throwing.
        if (i == 1) return "INITIALIZED";
        if (i == 2) return "PENDING_OPEN";
        if (i == 3) return "OPENING";
        if (i == 4) return "OPENED";
        if (i == 5) return "CLOSING";
        if (i == 6) return "REOPENING";
        if (i == 7) return "RELEASING";
        if (i == 8) return "RELEASED";
        return "null";
    }

    public static String jsonTokenName(int i) {
        // Codes 1 to 10 cover the JSON token kinds; 0 or anything above 10 returns "null".
        if (i == 1) return "BEGIN_ARRAY";
        if (i == 2) return "END_ARRAY";
        if (i == 3) return "BEGIN_OBJECT";
        if (i == 4) return "END_OBJECT";
        if (i == 5) return "NAME";
        if (i == 6) return "STRING";
        if (i == 7) return "NUMBER";
        if (i == 8) return "BOOLEAN";
        if (i == 9) return "NULL";
        if (i == 10) return "END_DOCUMENT";
        return "null";
    }

}
