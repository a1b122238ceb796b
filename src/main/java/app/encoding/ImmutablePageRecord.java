/*
 * A read-only snapshot of a PageRecordBuilder. The constructor copies each of the builder's eleven
 * fields into a final field of the same name, so reassigning a builder field later does not reach
 * the record. Referenced objects such as the layout list are still shared between builder and
 * record.
 */
package app.encoding;

public final class ImmutablePageRecord {
    /**
     * The builder is read directly, so a null builder fails with NullPointerException.
     */
    public ImmutablePageRecord(PageRecordBuilder recordBuilder) {
        this.pageName = recordBuilder.pageName;
        this.pageTitle = recordBuilder.pageTitle;
        this.pageUrl = recordBuilder.pageUrl;
        this.fallbackName = recordBuilder.fallbackName;
        this.layout = recordBuilder.layout;
        this.locale = recordBuilder.locale;
        this.enabled = recordBuilder.enabled;
        this.visible = recordBuilder.visible;
        this.pinned = recordBuilder.pinned;
        this.maxItems = recordBuilder.maxItems;
        this.timeoutMs = recordBuilder.timeoutMs;
    }

    public final String fallbackName;
    public final FixedList layout;
    public final String locale;
    public final Boolean enabled;
    public final Integer maxItems;
    public final Integer timeoutMs;
    public final String pageName;
    public final String pageTitle;
    public final String pageUrl;
    public final Boolean visible;
    public final Boolean pinned;
}
