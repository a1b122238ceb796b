/*
 * Bridges layout intrinsic queries to a full measure pass, and holds view-visibility and small
 * string helpers. Each intrinsic method wraps every child in an IntrinsicRequest for min or max
 * and for width or height. It then measures the requests in an IntrinsicMeasureScope that carries
 * the owner's density and reads back one dimension. The visibility methods share one numbering of
 * modes 1 to 4 (removed, visible, gone, invisible): toViewVisibility produces it from Android
 * visibility values and applyVisibility consumes it. The rest build strings, maps and name
 * lookups.
 */
package app.core;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.i2_2;
import androidx.compose.ui.platform.n1_2;
import androidx.fragment.app.Fragment;

import app.encoding.ProtobufBuilder;

import composition.GarageCarPlugBinding;

import kotlinx.coroutines.Dispatchers;

import dk.ixvovo.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import layout.IntrinsicDimension;
import layout.IntrinsicMeasureScope;
import layout.IntrinsicMinMax;
import layout.IntrinsicRequest;
import layout.Measurable;
import layout.MeasureScope;

import nodes.LayoutNode.IntrinsicsScope;
import nodes.LayoutOwner;

import settings.ProtobufConfig;

public final class MeasureUtils {
    /**
     * Wraps each child as a max-height request, then runs the measure policy once with constraints
     * built from i, and reads only the height of the result.
     */
    public static int maxIntrinsicHeight(MeasureScope measureScope, IntrinsicsScope intrinsicsScope, List list, int i) {
        intrinsics.Intrinsics.checkNotNullParameter(intrinsicsScope, "<this>");
        // The list is presized to the child count; an empty child list still runs one measure pass
        // with no requests.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicRequest((Measurable) list.get(i2), IntrinsicMinMax.Max, IntrinsicDimension.Height));
        }
        return measureScope.measure(new IntrinsicMeasureScope(intrinsicsScope, intrinsicsScope.getOwner().getDensity()), arrayList, n1_2.i(i, 0, 13)).getHeight();
    }

    /**
     * Mirrors maxIntrinsicHeight with max-width requests, i as the second constraint argument, and
     * the width read back.
     */
    public static int maxIntrinsicWidth(MeasureScope measureScope, IntrinsicsScope intrinsicsScope, List list, int i) {
        intrinsics.Intrinsics.checkNotNullParameter(intrinsicsScope, "<this>");
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicRequest((Measurable) list.get(i2), IntrinsicMinMax.Max, IntrinsicDimension.Width));
        }
        return measureScope.measure(new IntrinsicMeasureScope(intrinsicsScope, intrinsicsScope.getOwner().getDensity()), arrayList, n1_2.i(0, i, 7)).getWidth();
    }

    public static modifiers.Modifier resolveWith(modifiers.Modifier modifier, modifiers.Modifier modifier2) {
        // other wins whenever it has a value. Otherwise this modifier is kept if it has one; when
        // neither has a value, other is combined with this modifier wrapped in Combined.
        intrinsics.Intrinsics.checkNotNullParameter(modifier2, "other");
        if (modifier2.getValue() != null) {
            modifier = modifier2;
        } else if (modifier.getValue() == null) {
            modifier = modifier2.combine(new modifiers.Combined(modifier));
        }
        return modifier;
    }

    /**
     * Same flow as maxIntrinsicHeight but with min-height requests.
     */
    public static int minIntrinsicHeight(MeasureScope measureScope, IntrinsicsScope intrinsicsScope, List list, int i) {
        intrinsics.Intrinsics.checkNotNullParameter(intrinsicsScope, "<this>");
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicRequest((Measurable) list.get(i2), IntrinsicMinMax.Min, IntrinsicDimension.Height));
        }
        return measureScope.measure(new IntrinsicMeasureScope(intrinsicsScope, intrinsicsScope.getOwner().getDensity()), arrayList, n1_2.i(i, 0, 13)).getHeight();
    }

    /**
     * Same flow as maxIntrinsicWidth but with min-width requests.
     */
    public static int minIntrinsicWidth(MeasureScope measureScope, IntrinsicsScope intrinsicsScope, List list, int i) {
        intrinsics.Intrinsics.checkNotNullParameter(intrinsicsScope, "<this>");
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            arrayList.add(new IntrinsicRequest((Measurable) list.get(i2), IntrinsicMinMax.Min, IntrinsicDimension.Width));
        }
        return measureScope.measure(new IntrinsicMeasureScope(intrinsicsScope, intrinsicsScope.getOwner().getDensity()), arrayList, n1_2.i(0, i, 7)).getWidth();
    }

    public static modifiers.Modifier orElseInvoke(modifiers.Modifier modifier, functions.Function0 function0) {
        intrinsics.Intrinsics.checkNotNullParameter(function0, "other");
        // function0 is invoked only when modifier equals Modifier.Companion.Empty, so the fallback
        // is built lazily; any other modifier is returned as is.
        return intrinsics.Intrinsics.areEqual(modifier, modifiers.Modifier.Companion.Empty) ? (modifiers.Modifier) function0.invoke() : modifier;
    }

    // Mode 1 removes the view from its parent; modes 2, 3 and 4 make it VISIBLE, GONE and INVISIBLE.
    public static final void applyVisibility(int i, View view) {
        // Zero is not a valid mode and raises NullPointerException via throw null.
        if (i == 0) {
            throw null;
        }
        // Shifting to a zero-based index makes mode 1 the removal case.
        int i2 = i - 1;
        if (i2 == 0) {
            ViewGroup viewGroupAsViewGroup = (ViewGroup) view.getParent();
            // A view with no parent is left untouched, so asking to remove an already detached
            // view does nothing.
            if (viewGroupAsViewGroup != null) {
                if (androidx.fragment.app.a0_2.I(2)) {
                    Log.v("FragmentManager", new StringBuilder().append("SpecialEffectsController: Removing view ").append(view).append(" from container ").append(viewGroupAsViewGroup).toString());
                }
                viewGroupAsViewGroup.removeView(view);
                return;
            }
            return;
        }
        if (i2 == 1) {
            if (androidx.fragment.app.a0_2.I(2)) {
                Log.v("FragmentManager", new StringBuilder().append("SpecialEffectsController: Setting view ").append(view).append(" to VISIBLE").toString());
            }
            view.setVisibility(0);
        } else if (i2 == 2) {
            if (androidx.fragment.app.a0_2.I(2)) {
                Log.v("FragmentManager", new StringBuilder().append("SpecialEffectsController: Setting view ").append(view).append(" to GONE").toString());
            }
            view.setVisibility(8);
        } else if (i2 == 3) {
            if (androidx.fragment.app.a0_2.I(2)) {
                Log.v("FragmentManager", new StringBuilder().append("SpecialEffectsController: Setting view ").append(view).append(" to INVISIBLE").toString());
            }
            view.setVisibility(4);
        }
    }

    public static int toViewVisibility(int i) {
        // Maps Android View visibility values to modes: VISIBLE (0) gives 2, INVISIBLE (4) gives 4
        // and GONE (8) gives 3. Any other value throws IllegalArgumentException.
        if (i == 0) {
            return 2;
        }
        if (i == 4) {
            return 4;
        }
        if (i == 8) {
            return 3;
        }
        throw new IllegalArgumentException(Messages.concatIntMessage("Unknown visibility ", i));
    }

    public static int effectiveVisibility(View view) {
        // A VISIBLE view with alpha 0 counts as INVISIBLE: visibility 0 with alpha 0.0 becomes 4,
        // so the result is mode 4 rather than 2.
        int visibility = view.getVisibility() == 0 && view.getAlpha() == 0.0f ? 4 : view.getVisibility();
        return toViewVisibility(visibility);
    }

    public static ProtobufBuilder createEmptyBuilder(HashMap hashMap) {
        // Copying throws NullPointerException for a null map. The builder is created with no
        // arguments.
        Collections.unmodifiableMap(new HashMap(hashMap));
        return new ProtobufBuilder();
    }

    public static GarageCarPlugBinding setAndWrap(composition.EntryWriter writer, i2_2 value, LayoutOwner owner, composition.EntryWriter writer2) {
        // The update is applied to writer and committed before the wrapper around writer2 is
        // built.
        helpers.LocaleUtils.applyUpdate(writer, value, owner);
        writer.commit();
        return new GarageCarPlugBinding<>(writer2);
    }

    public static String joinChar(String str, char c) {
        return str + c;
    }

    public static String joinWithEvent(String str, events.Event event) {
        return str + event;
    }

    public static String concat5(String str, String str2, String str3, String str4, String str5) {
        // Null arguments appear as the text "null" under Java string concatenation.
        return str + str2 + str3 + str4 + str5;
    }

    public static String appendFragment(StringBuilder sb, Fragment fragment, String str) {
        sb.append(fragment);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static HashMap mapOfClass(Class cls, registry.Entry entry) {
        // Returns a new mutable map holding the single entry keyed by cls.
        HashMap hashMap = new HashMap();
        hashMap.put(cls, entry);
        return hashMap;
    }

    public static Object runWithDefault(ProtobufConfig config, functions.Function2 block, continuations.Continuation continuation) {
        // The block is handed to config.execute with Dispatchers.Default as the context, and the
        // continuation is passed straight through.
        return config.execute(Dispatchers.getDefault(), block, continuation);
    }

    public static int fontResource(int i) {
        // Codes 1, 2 and 3 pick the regular, bold and demibold font resources; any other code
        // throws NullPointerException via throw null.
        if (i == 1) {
            return R.font.no5_regular;
        }
        if (i == 2) {
            return R.font.no5_bold;
        }
        if (i != 3) {
            throw null;
        }
        return R.font.no5_demibold;
    }

    public static String whiteBalanceStateName(int i) {
        if (i == 1) return "UNKNOWN";
        if (i == 2) return "INACTIVE";
        if (i == 3) return "METERING";
        if (i == 4) return "CONVERGED";
        if (i == 5) return "LOCKED";
        return "null";
    }

    public static String surfaceSizeName(int i) {
        if (i == 1) return "ANALYSIS";
        if (i == 2) return "PREVIEW";
        if (i == 3) return "RECORD";
        if (i == 4) return "MAXIMUM";
        if (i == 5) return "NOT_SUPPORT";
        return "null";
    }

    public static String visibilityStateName(int i) {
        // Uses the same 1 to 4 mode numbering as applyVisibility and toViewVisibility, so these
        // names label those modes.
        if (i == 1) return "REMOVED";
        if (i == 2) return "VISIBLE";
        if (i == 3) return "GONE";
        if (i == 4) return "INVISIBLE";
        return "null";
    }

    public static String statusName(int i) {
        // Adds AUTH_ERROR for code 3, which the statusName in ImageCaptureAnalyzer does not map.
        if (i == 1) return "OK";
        if (i == 2) return "BAD_CONFIG";
        if (i == 3) return "AUTH_ERROR";
        return "null";
    }

    public static String jsonTokenName(int i) {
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

    public static String anchorTypeName(int i) {
        // Unknown codes, including 0, return the string "null".
        if (i == 1) return "UNKNOWN";
        if (i == 2) return "HORIZONTAL_DIMENSION";
        if (i == 3) return "VERTICAL_DIMENSION";
        if (i == 4) return "LEFT";
        if (i == 5) return "RIGHT";
        if (i == 6) return "TOP";
        if (i == 7) return "BOTTOM";
        if (i == 8) return "BASELINE";
        return "null";
    }

}
