// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The address a card entry's address form edits (renamed fields as the SDK's form listeners use them):
// seven texts, the last of them the country code.
package l7;

public final class f {
    public String a = "";
    public String b = "";
    public String c = "";
    public String d = "";
    public String e = "";
    public String f = "";
    public String g = "";
}
