/*
 * Binds a GraphState to a graph layout of five axis-label TextSwitchers and two ViewPager2 pagers.
 * Eight observables from the state are registered under local ids 0 to 7, and D turns their
 * changes into bits of mDirtyFlags, as setGraphState and invalidateAll also do. executeBindings
 * reads and clears those bits and copies each changed axis label into its switcher. When the
 * animate, itemA or period-increase flags change, it runs a fade-scale animation on both pagers
 * with opposite flags. There are no included layouts, so pending work comes only from this
 * binding's own flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.consumption.ViewAnimations;
import app.core2.ViewUtilsKt;
import dk.ixvovo.bright.power.model.GraphState;

public final class PowerGraphBinding extends GraphPagerBinding {
    /**
     * Slots 8 to 11 of the mapped array, holding views found by id rather than by binding tag.
     */
    public static final SparseIntArray viewIdsByIndex = new SparseIntArray();
    /**
     * Bits: 1 animate, 2 axis2, 4 axis1, 8 itemA, 16 axis4, 32 axis3, 64 axis5, 128
     * graphPeriodIncrease, 256 new state, 512 full invalidation. The -1 start value is replaced by
     * 512 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    static {
        viewIdsByIndex.put(dk.ixvovo.app.R.id.graph_scroll_view, 8);
        viewIdsByIndex.put(dk.ixvovo.app.R.id.graph_grid_background, 9);
        viewIdsByIndex.put(dk.ixvovo.app.R.id.dummy_graph, 10);
        viewIdsByIndex.put(dk.ixvovo.app.R.id.axisBarrier, 11);
    }

    public PowerGraphBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 is the root layout, 1 and 2 are the pagers, 3 to 7 are the five
        // TextSwitchers, and 8 to 11 are the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdsByIndex));
    }

    private PowerGraphBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextSwitcher) bindings[7], (TextSwitcher) bindings[6], (TextSwitcher) bindings[5], (TextSwitcher) bindings[4], (TextSwitcher) bindings[3], (NestedScrollView) bindings[8], (ViewPager2) bindings[1], (ViewPager2) bindings[2], (ConstraintLayout) bindings[0]);
        // Clears the binding tags these views carried, now that they are mapped into fields.
        this.axis1Switcher.setTag(null);
        this.axis2Switcher.setTag(null);
        this.axis3Switcher.setTag(null);
        this.axis4Switcher.setTag(null);
        this.axis5Switcher.setTag(null);
        this.pagerA.setTag(null);
        this.pagerB.setTag(null);
        this.graphLayout.setTag(null);
        root.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean D(int localFieldId, int fieldId, Object object) {
        ObservableBoolean observableBoolean;
        // Local id n maps to bit 2^n; for example, an axis3 change (id 5) sets 32. Only field id 0
        // marks the bit and returns true, so other field ids never cause a rebind.
        switch (localFieldId) {
            case 0:
                observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                ObservableField observableField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                observableField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                observableField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                observableField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            case 6:
                observableField = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            case 7:
                observableBoolean = (ObservableBoolean) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (24 != variableId) {
            return false;
        }
        setGraphState((GraphState) variable);
        return true;
    }

    @Override
    public final void setGraphState(GraphState graphState) {
        this.mGraphState = graphState;
        synchronized (this) {
            // Bit 256 is in every mask below, so a new state recomputes all labels and the pager
            // animation.
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        String axis1;
        String axis2;
        String axis3;
        String axis4;
        String axis5;
        long dirtyFlags;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and cleared under the lock, so a change arriving during binding
            // is kept for the next pass.
            this.mDirtyFlags = 0;
        }
        GraphState state = this.mGraphState;
        boolean graphItem;
        boolean notGraphItem;
        boolean graphSpan;
        int size;
        int insets;
        // 1023 covers bits 1 through 512, every input. When none is set, all values take the
        // defaults from the else branch.
        if ((dirtyFlags & 1023) != 0) {
            // 905 is bits 1, 8, 128, 256 and 512: the three booleans feeding the pager animation
            // plus new state or full refresh. All three are registered and re-read together, so a
            // change to any one of them refreshes the other two.
            long animationFlags = dirtyFlags & 905;
            if (animationFlags != 0) {
                ObservableBoolean animateData;
                ObservableBoolean graphItemData;
                ObservableBoolean graphSpanData;
                if (state != null) {
                    animateData = state.getAnimate();
                    graphItemData = state.getItemA();
                    graphSpanData = state.getGraphPeriodIncrease();
                } else {
                    graphItemData = null;
                    graphSpanData = null;
                    animateData = null;
                }
                updateRegistration(0, animateData);
                updateRegistration(3, graphItemData);
                updateRegistration(7, graphSpanData);
                boolean animate;
                if (animateData != null) {
                    animate = animateData.mValue;
                } else {
                    animate = false;
                }
                if (animationFlags != 0) {
                    if (animate) {
                        dirtyFlags |= 2048;
                        dirtyFlags2 = 8192;
                    } else {
                        dirtyFlags |= 1024;
                        dirtyFlags2 = 4096;
                    }
                    dirtyFlags |= dirtyFlags2;
                }
                if (graphItemData != null) {
                    graphItem = graphItemData.mValue;
                } else {
                    graphItem = false;
                }
                graphSpan = graphSpanData != null ? graphSpanData.mValue : false;
                // With animate true, the pagers receive 400 and then 300 twice; with it false, 0
                // and then 1 twice. For example, a null state leaves animate and itemA false, so
                // pagerA gets false, pagerB gets true, and both get 0, 1, 1.
                size = animate ? 300 : 1;
                insets = animate ? 400 : 0;
                notGraphItem = !graphItem;
            } else {
                graphItem = false;
                insets = 0;
                graphSpan = false;
                size = 0;
                notGraphItem = false;
            }
            // Each axis mask pairs that axis's own bit with 256 and 512, for example 770 = 2 + 256
            // + 512 for axis2. When just one label's field changes, only that label is re-read.
            if ((dirtyFlags & 770) != 0) {
                ObservableField axis2Data;
                if (state != null) {
                    axis2Data = state.getAxis2();
                } else {
                    axis2Data = null;
                }
                updateRegistration(1, axis2Data);
                if (axis2Data != null) {
                    // The value is read from mField and cast to String. A null field or a null
                    // state leaves the label null.
                    axis2 = (String) axis2Data.mField;
                } else {
                    axis2 = null;
                }
            } else {
                axis2 = null;
            }
            if ((dirtyFlags & 772) != 0) {
                ObservableField axis1Data;
                if (state != null) {
                    axis1Data = state.getAxis1();
                } else {
                    axis1Data = null;
                }
                updateRegistration(2, axis1Data);
                if (axis1Data != null) {
                    axis1 = (String) axis1Data.mField;
                } else {
                    axis1 = null;
                }
            } else {
                axis1 = null;
            }
            if ((dirtyFlags & 784) != 0) {
                ObservableField axis4Data;
                if (state != null) {
                    axis4Data = state.getAxis4();
                } else {
                    axis4Data = null;
                }
                updateRegistration(4, axis4Data);
                if (axis4Data != null) {
                    axis4 = (String) axis4Data.mField;
                } else {
                    axis4 = null;
                }
            } else {
                axis4 = null;
            }
            if ((dirtyFlags & 800) != 0) {
                ObservableField axis3Data;
                if (state != null) {
                    axis3Data = state.getAxis3();
                } else {
                    axis3Data = null;
                }
                updateRegistration(5, axis3Data);
                if (axis3Data != null) {
                    axis3 = (String) axis3Data.mField;
                } else {
                    axis3 = null;
                }
            } else {
                axis3 = null;
            }
            if ((dirtyFlags & 832) != 0) {
                ObservableField axis5Data;
                if (state != null) {
                    axis5Data = state.getAxis5();
                } else {
                    axis5Data = null;
                }
                updateRegistration(6, axis5Data);
                if (axis5Data != null) {
                    axis5 = (String) axis5Data.mField;
                } else {
                    axis5 = null;
                }
            } else {
                axis5 = null;
            }
        } else {
            axis4 = null;
            axis5 = null;
            graphItem = false;
            axis3 = null;
            axis1 = null;
            axis2 = null;
            insets = 0;
            graphSpan = false;
            size = 0;
            notGraphItem = false;
        }
        // setText uses the same mask as the read, so a switcher is never given the null default
        // from a branch that was skipped.
        if ((dirtyFlags & 772) != 0) {
            this.axis1Switcher.setText(axis1);
        }
        // Runs only on a full invalidation. It centres the five switchers vertically and turns off
        // swipe input on both pagers; state changes and setGraphState do not repeat this setup.
        if ((dirtyFlags & 512) != 0) {
            ViewUtilsKt.alignVerticalCenter(this.axis1Switcher);
            ViewUtilsKt.alignVerticalCenter(this.axis2Switcher);
            ViewUtilsKt.alignVerticalCenter(this.axis3Switcher);
            ViewUtilsKt.alignVerticalCenter(this.axis4Switcher);
            ViewUtilsKt.alignVerticalCenter(this.axis5Switcher);
            this.pagerA.setUserInputEnabled(false);
            this.pagerB.setUserInputEnabled(false);
        }
        if ((dirtyFlags & 770) != 0) {
            this.axis2Switcher.setText(axis2);
        }
        if ((dirtyFlags & 800) != 0) {
            this.axis3Switcher.setText(axis3);
        }
        if ((dirtyFlags & 784) != 0) {
            this.axis4Switcher.setText(axis4);
        }
        if ((dirtyFlags & 832) != 0) {
            this.axis5Switcher.setText(axis5);
        }
        // Both pagers use the same mask and the same numbers and graphSpan, but opposite flags.
        // pagerB always gets the negation of pagerA's flag.
        if ((dirtyFlags & 905) != 0) {
            ViewAnimations.animateFadeScale(this.pagerA, graphItem, insets, size, size, graphSpan);
            ViewAnimations.animateFadeScale(this.pagerB, notGraphItem, insets, size, size, graphSpan);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // There are no child bindings, so only this binding's flags count.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This replaces all bits with 512, which every mask includes. The next pass then
            // refreshes everything, including the one-time switcher and pager setup.
            this.mDirtyFlags = 512;
        }
        requestRebind();
    }
}
