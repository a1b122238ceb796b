/*
 * Abstract data binding base for a consumption graph pager item. It holds four TextSwitchers, two
 * ViewPager2 pagers and the root ConstraintLayout, plus a ConsumptionTimePeriodGraphItem field.
 * This class declares no setter for that field, so here it can only be written directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.consumption.ConsumptionTimePeriodGraphItem;

public abstract class TextSwitcherPagerBinding extends ViewDataBinding {
    public static final int sNoIds;
    public final ConstraintLayout mRoot;
    public ConsumptionTimePeriodGraphItem mViewModel;
    public final ViewPager2 pager;
    public final ViewPager2 pager2;
    public final TextSwitcher subtitleSwitcher;
    public final TextSwitcher titleSwitcher;
    public final TextSwitcher unitSwitcher;
    public final TextSwitcher valueSwitcher;

    static {
        sNoIds = 0;
    }

    /**
     * The four TextSwitchers map to title, subtitle, value and unit in argument order, and the two
     * pagers to pager and pager2. Swapping same-typed arguments compiles but puts text in the
     * wrong switcher.
     */
    public TextSwitcherPagerBinding(Object obj, View view,
                                    TextSwitcher textSwitcher,
                                    TextSwitcher textSwitcher2,
                                    TextSwitcher textSwitcher3,
                                    TextSwitcher textSwitcher4,
                                    ViewPager2 viewPager2,
                                    ViewPager2 viewPager22,
                                    ConstraintLayout constraintLayout) {
        // Seven observable field slots are reserved for a subclass.
        super(obj, view, 7);
        this.titleSwitcher = textSwitcher;
        this.subtitleSwitcher = textSwitcher2;
        this.valueSwitcher = textSwitcher3;
        this.unitSwitcher = textSwitcher4;
        this.pager = viewPager2;
        this.pager2 = viewPager22;
        this.mRoot = constraintLayout;
    }

    /** Inflates consumption_graph_pager_item into its generated binding. */
    public static TextSwitcherPagerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, dk.ixvovo.app.R.layout.consumption_graph_pager_item, root, attachToRoot);
    }
}
