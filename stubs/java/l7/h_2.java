// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The card component as its address form reaches it (renamed fields as the SDK's form listeners use
// them): its input data `j`, holding the address `i` being entered.
package l7;

public final class h_2 {
    public final Input j = new Input();

    public static final class Input {
        public final f i = new f();
    }
}
