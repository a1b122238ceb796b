// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// One entry of the installments choice: its label, the number of installments and the kind.
package com.adyen.checkout.card;

public class InstallmentModel {
    private final int textResId;
    private final Integer value;
    private final InstallmentOption option;

    public InstallmentModel(int textResId, Integer value, InstallmentOption option) {
        this.textResId = textResId;
        this.value = value;
        this.option = option;
    }

    public int getTextResId() {
        return textResId;
    }

    public Integer getValue() {
        return value;
    }

    public InstallmentOption getOption() {
        return option;
    }
}
