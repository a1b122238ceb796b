/*
 * Completes a pending log and hands it to the owner's transport. It sets the event key on the log
 * and fills a PageRecordBuilder from the owner's page name and title, the system locale tags, a
 * fallback name, the tag string, a locale and fixed limits. The locale tag list is built once
 * under the EventLogger class lock and cached in EventLogger.cachedLocales, so later runs reuse
 * it.
 */
package app.encoding;

import android.content.res.Resources;

import java.util.Locale;

import common.Checks;
import common.SharedInstance;
import config.ConfigurationLocales;
import config.LocaleListWrapper;
import langtags.LocaleTagSupport;

public final class RecordFillTask implements Runnable {
    public final PendingLog event;
    public final EventKey request;
    public final EventLogger owner;
    public final String tag;

    @Override
    public final void run() {
        EventLogger logger = owner;
        PendingLog pendingLog = event;
        EventKey eventKey = request;
        String str = tag;
        LogEvent logEvent = pendingLog.event;
        logEvent.key = eventKey;
        ImmutablePageRecord record = logEvent.pageRecord;
        PageRecordBuilder page;
        String str3;
        // The fallback name comes from the event's existing page record when the record exists and
        // StringChecks.isNullOrEmpty is false for it. Otherwise it is "NA".
        if (record != null && !StringChecks.isNullOrEmpty(record.fallbackName)) {
            str3 = record.fallbackName;
            Checks.requireValue(str3);
        } else {
            str3 = "NA";
        }
        page = new PageRecordBuilder();
        page.pageName = logger.pageName;
        page.pageTitle = logger.pageTitle;
        ArrayBackedFixedList cachedList;
        // The system locale tags are computed once and shared by all tasks.
        synchronized (EventLogger.class) {
            cachedList = EventLogger.cachedLocales;
            // The null check sits inside the lock, so concurrent runs cannot both build and
            // publish the list.
            if (cachedList == null) {
                LocaleListWrapper localeList = ConfigurationLocales.getLocales(Resources.getSystem().getConfiguration());
                ArrayAppender appender = new ArrayAppender();
                for (int i = 0; i < localeList.locales.size(); i++) {
                    Locale locale = localeList.locales.get(i);
                    SharedInstance shared = LocaleTagSupport.DEFAULT;
                    // Each configured system locale is appended as its BCP 47 language tag, in
                    // configuration order.
                    appender.append(locale.toLanguageTag());
                }
                // forceCopy is set before the array goes into the list, so any later append on
                // this appender would copy instead of writing into the shared array.
                appender.forceCopy = true;
                Object[] contents = appender.contents;
                int size = appender.size;
                FixedListCursor emptyCursor = FixedList.EMPTY_CURSOR;
                // With no locales, the shared EMPTY list is used instead of a new one.
                if (size == 0) {
                    cachedList = ArrayBackedFixedList.EMPTY;
                } else {
                    cachedList = new ArrayBackedFixedList(contents, size);
                }
                EventLogger.cachedLocales = cachedList;
            }
        }
        page.layout = cachedList;
        page.visible = Boolean.TRUE;
        page.fallbackName = str3;
        page.pageUrl = str;
        // A present localeOverride takes precedence over the owner's localeProvider.
        if (!logger.localeOverride.isPresent()) {
            page.locale = logger.localeProvider.provide();
        } else {
            page.locale = (String) logger.localeOverride.get();
        }
        // maxItems is fixed at 10; the mask leaves this non-negative value unchanged.
        page.maxItems = Integer.valueOf(10).intValue() & Integer.MAX_VALUE;
        page.timeoutMs = logger.timeoutMs;
        // The builder itself is stored on the pending log, and the log is sent immediately
        // afterwards.
        pendingLog.pageBuilder = page;
        logger.transport.send(pendingLog);
    }

    public RecordFillTask(EventLogger eventLogger, PendingLog pendingLog, EventKey eventKey, String str, byte[] bArr) {
        this.owner = eventLogger;
        this.event = pendingLog;
        this.request = eventKey;
        this.tag = str;
    }
}
