// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// A country offered by the address form's country field (renamed as the SDK's form listeners use it):
// `c` is its country code.
package r7;

public final class a_2 {
    public final String c;

    public a_2(String countryCode) {
        this.c = countryCode;
    }
}
