/*
 * A mutable holder whose public fields are filled in one at a time and then copied by the
 * ImmutablePageRecord constructor.
 */
package app.encoding;

public final class PageRecordBuilder {
    public String fallbackName;
    public FixedList layout;
    public String locale;
    public Boolean enabled;
    public Integer maxItems;
    public Integer timeoutMs;
    public String pageName;
    public String pageTitle;
    public String pageUrl;
    public Boolean visible;
    public Boolean pinned;
}
