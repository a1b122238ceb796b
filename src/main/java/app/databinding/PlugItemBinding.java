/*
 * Binds a row to a MapViewModel2 by reading seven observables from it: content and status
 * visibility, title, status text, a boxed showSecondary flag, and primary and secondary text. Each
 * observable is registered in its own slot from 0 to 6, so onFieldChange sets the matching low bit
 * of dirtyFlags, while setViewModel and invalidateAll set the two bits above those.
 * executeBindings snapshots and clears the mask, tests it against per-view masks, and ORs branch
 * bits (0x200 and up) into its local copy so later steps know which side of each boolean was
 * taken. The results drive the root and icon alpha, the icon's activated state, the title and
 * status text, and whether the detail view shows primary or secondary text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.core2.ViewUtilsKt;
import app.forms.CoroutineLauncher;
import app.map.ui.MapViewModel2;

public final class PlugItemBinding extends ImageTextBinding {

    /**
     * Maps the static text view's id to slot 7 of the eight-slot bindings array; mapBindings fills
     * that slot, but it is not passed to the superclass.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    // Bits 0-6 track the observed fields, bit 7 the view model and bit 8 a full rebind.
    public long dirtyFlags = -1L;

    public PlugItemBinding(DataBindingComponent bindingComponent, View view) {
        // Eight slots: 1 to 6 feed the superclass, 0 is the root and 7 comes from viewIndexMap.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIndexMap));
    }

    /**
     * Index 0 is the root layout. The others must line up with the order of the views in the
     * ImageTextBinding constructor.
     */
    private PlugItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[1], (TextView) bindings[3], (ImageView) bindings[5], (TextView) bindings[6], (TextView) bindings[4]);
        // Tags are cleared on every view handed to the superclass and on bindings[0], which has no
        // field and is reached through the array; slot 7 keeps its tag.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.detailView.setTag(null);
        view.setTag(dk.ixvovo.app.R.id.dataBinding, this);
        // Sets only 0x100, which every mask in executeBindings includes, so the first pass reads
        // all seven observables.
        invalidateAll();
    }

    static {
        viewIndexMap.put(dk.ixvovo.app.R.id.plugs_static_text, 7);
    }

    @Override
    public final void executeBindings() {
        // Branch bits are added only to this local copy, and the field is cleared before any of
        // them are set, so they never carry over to the next pass.
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        MapViewModel2 viewModel = mViewModel;
        boolean contentShown;
        boolean contentHidden;
        boolean statusShown;
        String statusValue;
        String titleValue;
        ObservableField secondaryField;
        Boolean secondaryBoxed;
        boolean secondary;
        // 0x1ff is the union of all stored bits; when none is set every value stays null or false,
        // and since no higher bit can be set either, every later view mask fails and no view is
        // touched.
        if ((0x1ffL & dirty) != 0L) {
            // 0x1a1 is content visibility (0x1), showSecondary (0x20), the view model (0x80) and a
            // full rebind (0x100); showSecondary is included because the alpha and icon state
            // below also depend on it.
            long contentDirty = dirty & 0x1a1L;
            if (contentDirty != 0L) {
                ObservableBoolean contentObservable;
                if (viewModel != null) {
                    contentObservable = viewModel.contentVisible;
                } else {
                    contentObservable = null;
                }
                updateRegistration(0, contentObservable);
                if (contentObservable != null) {
                    contentShown = contentObservable.get();
                } else {
                    contentShown = false;
                }
                if (contentDirty != 0L) {
                    // 0x400/0x200 record whether content is shown, and 0x40000/0x20000 record the
                    // hidden flag; content not shown sets both 0x200 and 0x40000, which opens the
                    // block guarded by 0x40200.
                    if (contentShown) {
                        dirty |= 0x400L;
                    } else {
                        dirty |= 0x200L;
                    }
                }
                contentHidden = !contentShown;
                if ((dirty & 0x1a1L) != 0L) {
                    dirty |= contentHidden ? 0x40000L : 0x20000L;
                }
            } else {
                contentHidden = false;
                contentShown = false;
            }
            // 0x182 is status visibility plus the view-model and rebind bits; 0x188 and 0x190
            // follow the same pattern for status text (0x8) and title (0x10).
            if ((dirty & 0x182L) != 0L) {
                ObservableBoolean statusObservable;
                if (viewModel != null) {
                    statusObservable = viewModel.statusVisible;
                } else {
                    statusObservable = null;
                }
                updateRegistration(1, statusObservable);
                if (statusObservable != null) {
                    statusShown = statusObservable.get();
                } else {
                    statusShown = false;
                }
            } else {
                statusShown = false;
            }
            if ((dirty & 0x188L) != 0L) {
                ObservableField statusField;
                if (viewModel != null) {
                    statusField = viewModel.statusText;
                } else {
                    statusField = null;
                }
                updateRegistration(3, statusField);
                if (statusField != null) {
                    statusValue = (String) statusField.get();
                } else {
                    statusValue = null;
                }
            } else {
                statusValue = null;
            }
            if ((dirty & 0x190L) != 0L) {
                ObservableField titleField;
                if (viewModel != null) {
                    titleField = viewModel.title;
                } else {
                    titleField = null;
                }
                updateRegistration(4, titleField);
                if (titleField != null) {
                    titleValue = (String) titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // 0x1e4 combines showSecondary with primary text (0x4) and secondary text (0x40)
            // because the detail text depends on all three; 0x1a4 leaves out 0x40 because detail
            // visibility never reads the secondary text.
            if ((dirty & 0x1e4L) != 0L) {
                if (viewModel != null) {
                    secondaryField = viewModel.showSecondary;
                } else {
                    secondaryField = null;
                }
                updateRegistration(5, secondaryField);
                if (secondaryField != null) {
                    secondaryBoxed = (Boolean) secondaryField.get();
                } else {
                    secondaryBoxed = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing field or empty value
                // selects the primary text.
                secondary = ViewDataBinding.safeUnbox(secondaryBoxed);
                // 0x1000/0x800 mark secondary true/false for the visibility path, and
                // 0x10000/0x8000 do the same for the text path; only the false bits cause the
                // primary text to be read below.
                if ((dirty & 0x1a4L) != 0L) {
                    if (secondary) {
                        dirty |= 0x1000L;
                    } else {
                        dirty |= 0x800L;
                    }
                }
                if ((dirty & 0x1e4L) != 0L) {
                    if (secondary) {
                        dirty |= 0x10000L;
                    } else {
                        dirty |= 0x8000L;
                    }
                }
            } else {
                secondaryField = null;
                secondaryBoxed = null;
                secondary = false;
            }
        } else {
            titleValue = null;
            statusValue = null;
            contentHidden = false;
            contentShown = false;
            statusShown = false;
            secondaryField = null;
            secondaryBoxed = null;
            secondary = false;
        }
        boolean showContainer;
        // Runs when content is not shown; showSecondary is fetched again because a change to
        // content visibility alone (0x1) reaches here without the block above having loaded it.
        if ((dirty & 0x40200L) != 0L) {
            if (viewModel != null) {
                secondaryField = viewModel.showSecondary;
            }
            updateRegistration(5, secondaryField);
            secondary = ViewDataBinding.safeUnbox(secondaryField != null ? (Boolean) secondaryField.get() : secondaryBoxed);
            if ((dirty & 0x1a4L) != 0L) {
                dirty |= !secondary ? 0x800L : 0x1000L;
            }
            if ((dirty & 0x1e4L) != 0L) {
                if (secondary) {
                    dirty |= 0x10000L;
                } else {
                    dirty |= 0x8000L;
                }
            }
            // So with content hidden, showContainer is the inverse of showSecondary.
            if ((0x200L & dirty) != 0L) {
                showContainer = !secondary;
            } else {
                showContainer = false;
            }
        } else {
            showContainer = false;
        }
        long alphaDirty = dirty & 0x1a1L;
        float containerAlpha = 0.0F;
        boolean iconActive;
        float iconAlpha;
        if (alphaDirty != 0L) {
            // With the block above, showContainer is contentShown or not secondary. For example,
            // content hidden with showSecondary true gives rootLayout alpha 0, iconView alpha 1
            // and an activated icon, while showing content gives alpha 1 and 0 with the icon not
            // activated.
            if (contentShown) {
                showContainer = true;
            }
            iconActive = contentHidden ? secondary : false;
            if (alphaDirty != 0L) {
                if (showContainer) {
                    dirty |= 0x4000L | 0x100000L;
                } else {
                    dirty |= 0x2000L | 0x80000L;
                }
            }
            iconAlpha = 1.0F;
            containerAlpha = showContainer ? 1.0F : 0.0F;
            if (showContainer) {
                iconAlpha = 0.0F;
            }
        } else {
            iconAlpha = 0.0F;
            iconActive = false;
        }
        String primaryValue;
        boolean hasPrimary;
        // 0x8800 is the two not-secondary bits, so primaryText is registered and read only when
        // showSecondary is false; hasPrimary also needs the visibility bit 0x800 and a non-null
        // value.
        if ((0x8800L & dirty) != 0L) {
            ObservableField primaryField;
            if (viewModel != null) {
                primaryField = viewModel.primaryText;
            } else {
                primaryField = null;
            }
            updateRegistration(2, primaryField);
            if (primaryField != null) {
                primaryValue = (String) primaryField.get();
            } else {
                primaryValue = null;
            }
            if ((0x800L & dirty) != 0L && primaryValue != null) {
                hasPrimary = true;
            } else {
                hasPrimary = false;
            }
        } else {
            primaryValue = null;
            hasPrimary = false;
        }
        String detailValue;
        // 0x10000 is set only when secondary is true, so secondaryText is registered and read only
        // then.
        if ((dirty & 0x10000L) != 0L) {
            ObservableField secondaryTextField;
            if (viewModel != null) {
                secondaryTextField = viewModel.secondaryText;
            } else {
                secondaryTextField = null;
            }
            updateRegistration(6, secondaryTextField);
            if (secondaryTextField != null) {
                detailValue = (String) secondaryTextField.get();
            } else {
                detailValue = null;
            }
        } else {
            detailValue = null;
        }
        long detailVisibilityDirty = 0x1a4L & dirty;
        // The detail view is visible when secondary is true, or otherwise when primary text
        // exists; for example, showSecondary false with primaryText null hides it.
        boolean detailVisible = detailVisibilityDirty != 0L ? secondary ? true : hasPrimary : false;
        long detailTextDirty = dirty & 0x1e4L;
        // With secondary false the primary text replaces the value read above; with secondary true
        // the secondary text stays.
        if (detailTextDirty != 0L) {
            if (!secondary) {
                detailValue = primaryValue;
            }
        } else {
            detailValue = null;
        }
        if ((dirty & 0x1a1L) != 0L) {
            // Alpha is applied only from SDK 11 up, while the activated state is set on any
            // version.
            if (getBuildSdkInt() >= 11) {
                rootLayout.setAlpha(containerAlpha);
                iconView.setAlpha(iconAlpha);
            }
            iconView.setActivated(iconActive);
        }
        if ((dirty & 0x190L) != 0L) {
            TextViewBindingAdapter.setText(titleView, titleValue);
        }
        if ((0x182L & dirty) != 0L) {
            // imageView and subtitleView both follow statusShown, so they change together.
            ViewUtilsKt.setVisibleOrInvisible(imageView, statusShown);
            ViewUtilsKt.setVisibleOrInvisible(subtitleView, statusShown);
        }
        if ((dirty & 0x188L) != 0L) {
            TextViewBindingAdapter.setText(subtitleView, statusValue);
        }
        if (detailTextDirty != 0L) {
            TextViewBindingAdapter.setText(detailView, detailValue);
        }
        if (detailVisibilityDirty != 0L) {
            ViewUtilsKt.setVisibleOrGone(detailView, detailVisible);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        // Read under the same lock the writers use, so a bit set on another thread is seen here.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }


    @Override
    public final void setViewModel(MapViewModel2 viewmodel2) {
        // 0x80 is in every view mask, so a new model rebinds all views and re-registers each slot
        // against the new model's fields.
        mViewModel = viewmodel2;
        synchronized (this) {
            dirtyFlags = 128L | dirtyFlags;
        }

        // Id 86 matches the id setVariable accepts.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int index, Object object) {
        // Other ids return false; a value that is not a MapViewModel2 throws ClassCastException.
        if (86 == index) {
            setViewModel((MapViewModel2) object);
            return true;
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x100 alone, which loses nothing because every mask
            // includes it.
            dirtyFlags = 0x100L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int typeId, Object object) {
        boolean flag = true;
        // Slot numbers match the updateRegistration calls in executeBindings, and slot n sets bit
        // 1<<n when typeId is 0; any other typeId returns false, as does an unknown slot, without
        // touching the mask.
        switch (localFieldId) {
            default:
                return false;

            case 5:
                object = (ObservableField) object;
                if (0 == typeId) {
                    synchronized (this) {
                        dirtyFlags = 0x20L | dirtyFlags;
                    }
                } else {
                    flag = false;
                }
                return flag;

            case 0:
                object = (ObservableBoolean) object;
                if (0 == typeId) {
                    synchronized (this) {
                        dirtyFlags = 1L | dirtyFlags;
                    }
                } else {
                    flag = false;
                }
                return flag;

            case 1:
                object = (ObservableBoolean) object;
                if (0 == typeId) {
                    synchronized (this) {
                        dirtyFlags = 2L | dirtyFlags;
                    }
                } else {
                    flag = false;
                }
                return flag;

            case 2:
                object = (ObservableField) object;
                if (0 == typeId) {
                    synchronized (this) {
                        dirtyFlags = 4L | dirtyFlags;
                    }
                } else {
                    flag = false;
                }
                return flag;

            case 3:
                object = (ObservableField) object;
                if (0 == typeId) {
                    synchronized (this) {
                        dirtyFlags = 8L | dirtyFlags;
                    }
                } else {
                    flag = false;
                }
                return flag;

            case 4:
                object = (ObservableField) object;
                if (0 == typeId) {
                    synchronized (this) {
                        dirtyFlags = 0x10L | dirtyFlags;
                    }
                } else {
                    flag = false;
                }
                return flag;

            // Slot 6, the secondary text, breaks out to the shared code below, which sets 0x40.
            case 6:
                object = (ObservableField) object;
                break;
        }
        if (0 == typeId) {
            synchronized (this) {
                dirtyFlags = 0x40L | dirtyFlags;
            }
        } else {
            flag = false;
        }
        return flag;
    }
}
