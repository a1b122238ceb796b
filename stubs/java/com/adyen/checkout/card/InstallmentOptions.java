// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The installment counts a card may be paid in, and whether revolving credit is offered.
package com.adyen.checkout.card;

import java.util.ArrayList;
import java.util.List;

public class InstallmentOptions {
    private final List<Integer> values;
    private final boolean includeRevolving;

    public InstallmentOptions(List<Integer> values, boolean includeRevolving) {
        this.values = values == null ? new ArrayList<>() : values;
        this.includeRevolving = includeRevolving;
    }

    public List<Integer> getValues() {
        return values;
    }

    public boolean getIncludeRevolving() {
        return includeRevolving;
    }
}
