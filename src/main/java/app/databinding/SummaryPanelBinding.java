/*
 * Abstract binding for a summary panel, with a title over six badge rows and six stats cells
 * grouped into three constraint layouts. Every row and cell is an included layout with its own
 * binding, so their inner views are reached through these fields rather than directly. One map
 * view model feeds the expressions and is set after construction through setSummaryModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.map.ui.MapViewModel2;

public abstract class SummaryPanelBinding extends ViewDataBinding {

   public final TextView titleText;
   /**
    * All six rows share one binding type, as do the six cells, so the same included layout is
    * repeated six times in each group.
    */
   public final BadgeBinding rowOne;
   public final BadgeBinding rowTwo;
   public final BadgeBinding rowThree;
   public final BadgeBinding rowFour;
   public final BadgeBinding rowFive;
   public final BadgeBinding rowSix;
   public final StatsBinding cellOne;
   public final StatsBinding cellTwo;
   public final StatsBinding cellThree;
   public final StatsBinding cellFour;
   public final StatsBinding cellFive;
   public final StatsBinding cellSix;
   public final ConstraintLayout panelOne;
   public final ConstraintLayout panelTwo;
   public final ConstraintLayout panelThree;
   public MapViewModel2 mSummaryModel;


   public SummaryPanelBinding(Object _bindingComponent, View _root,
                              TextView titleText, BadgeBinding rowOne, BadgeBinding rowTwo, BadgeBinding rowThree,
                              BadgeBinding rowFour, BadgeBinding rowFive, BadgeBinding rowSix, StatsBinding cellOne,
                              StatsBinding cellTwo, StatsBinding cellThree, StatsBinding cellFour, StatsBinding cellFive,
                              StatsBinding cellSix, ConstraintLayout panelOne, ConstraintLayout panelTwo,
                              ConstraintLayout panelThree) {
      // The 14 is the local field count, the number of observable values the generated code can
      // watch.
      super(_bindingComponent, _root, 14);
      this.titleText = titleText;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.rowThree = rowThree;
      this.rowFour = rowFour;
      this.rowFive = rowFive;
      this.rowSix = rowSix;
      this.cellOne = cellOne;
      this.cellTwo = cellTwo;
      this.cellThree = cellThree;
      this.cellFour = cellFour;
      this.cellFive = cellFive;
      this.cellSix = cellSix;
      this.panelOne = panelOne;
      this.panelTwo = panelTwo;
      this.panelThree = panelThree;
   }

   public abstract void setSummaryModel(MapViewModel2 summaryModel);

}
