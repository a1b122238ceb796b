/*
 * Abstract data binding base for a detail table. Ten label TextViews, an icon, a footer and the
 * TableLayout are fixed at construction. A TermsView model is held in mItems for a subclass to
 * bind through setItems. The class has no logic of its own, and every field except mItems is
 * final.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.core2.TermsView;

public abstract class DetailTableBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView eighthLabel;
    public final TextView fifthLabel;
    public final TextView firstLabel;
    public final TextView footerView;
    public final TextView fourthLabel;
    public final TextView ninthLabel;
    public final TextView secondLabel;
    public final TextView seventhLabel;
    public final TextView sixthLabel;
    public final TextView tenthLabel;
    public final TableLayout table;
    public final TextView thirdLabel;
    /**
     * Null until something assigns it; setItems is abstract, so how the model reaches the labels
     * is decided by the implementing class.
     */
    public TermsView mItems;

    public DetailTableBinding(Object obj, View view,
                              TextView textView,
                              TextView textView2,
                              TextView textView3,
                              TextView textView4,
                              TextView textView5,
                              TextView textView6,
                              TextView textView7,
                              TextView textView8,
                              TextView textView9,
                              TextView textView10,
                              ImageView imageView,
                              TextView textView11,
                              TableLayout tableLayout) {
        // One observable field slot is reserved for subclass listeners. The ten leading TextView
        // arguments fill firstLabel through tenthLabel strictly in order, so a reordering compiles
        // but mislabels the table.
        super(obj, view, 1);
        this.firstLabel = textView;
        this.secondLabel = textView2;
        this.thirdLabel = textView3;
        this.fourthLabel = textView4;
        this.fifthLabel = textView5;
        this.sixthLabel = textView6;
        this.seventhLabel = textView7;
        this.eighthLabel = textView8;
        this.ninthLabel = textView9;
        this.tenthLabel = textView10;
        this.iconView = imageView;
        this.footerView = textView11;
        this.table = tableLayout;
    }

    public abstract void setItems(TermsView termsView);
}
