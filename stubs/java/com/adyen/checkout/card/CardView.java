// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The view a card component draws its card entry fields in. This stand-in draws no fields: attach only
// remembers the component.
package com.adyen.checkout.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

public class CardView extends LinearLayout {
    private CardComponent component;

    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attach(CardComponent component, LifecycleOwner lifecycleOwner) {
        this.component = component;
    }

    public CardComponent getComponent() {
        return component;
    }
}
