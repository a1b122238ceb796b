/*
 * Records one sample (the timestamp, grouped under the given value) for an event key in the
 * owner's pendingSamples map. When the owner's shouldLog accepts the current elapsed-realtime
 * reading, every sample group for that key becomes an aggregated latency event. For each group,
 * the samples are sorted and the mean, min, 25th, 50th and 75th percentiles and max are computed.
 * These are wrapped with the sample count and grouping key into a LogEvent, which is enqueued on
 * the owner. Afterwards the key's buffered samples are dropped and lastLogTimes keeps the reading
 * used.
 */
package app.encoding;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;

import reporting.ReportContext;
import reporting.ReportSettings;

public final class PercentileReportTask implements Runnable {
    public final ReportContext samples;
    public final EventLogger owner;
    public final long timestamp;
    public final EventKey key;
    public final Object value;

    @Override
    public final void run() {
        EventLogger logger = this.owner;
        EventKey eventKey = this.key;
        Object sampleValue = this.value;
        long time = this.timestamp;
        ReportContext context = this.samples;
        // The multimap for an event key is created on its first sample, so the get below finds
        // one.
        if (!logger.pendingSamples.containsKey(eventKey)) {
            logger.pendingSamples.put(eventKey, new ArraySampleMultimap());
        }
        SampleMultimap multimap = (SampleMultimap) logger.pendingSamples.get(eventKey);
        // The sampled value is the multimap key, and it is later cast to AggregationKey to group
        // the report. The timestamp is the stored sample.
        multimap.put(sampleValue, time);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (logger.shouldLog(eventKey, elapsedRealtime)) {
            // lastLogTimes gets the same clock reading that was passed to shouldLog.
            logger.lastLogTimes.put(eventKey, elapsedRealtime);
            for (Object sampleKey : multimap.keySet()) {
                ArrayList list = new ArrayList<>(multimap.get(sampleKey));
                // Samples are sorted ascending before the percentile calls. For example, 30, 10,
                // 20 become 10, 20, 30, with mean 60 / 3 = 20.
                Collections.sort(list);
                LatencyStatsBuilder statsBuilder = new LatencyStatsBuilder();
                long sum = 0L;
                for (Long sample : (ArrayList<Long>) list) {
                    sum += sample;
                }
                // Integer division truncates the mean. Masking with Long.MAX_VALUE clears the sign
                // bit, so each statistic is stored as a non-negative long.
                statsBuilder.mean = Long.valueOf((sum / list.size()) & Long.MAX_VALUE);
                statsBuilder.max = Long.valueOf(EventLogger.percentile(list, 100.0d) & Long.MAX_VALUE);
                statsBuilder.p75 = Long.valueOf(EventLogger.percentile(list, 75.0d) & Long.MAX_VALUE);
                statsBuilder.median = Long.valueOf(EventLogger.percentile(list, 50.0d) & Long.MAX_VALUE);
                statsBuilder.p25 = Long.valueOf(EventLogger.percentile(list, 25.0d) & Long.MAX_VALUE);
                statsBuilder.min = Long.valueOf(EventLogger.percentile(list, 0.0d) & Long.MAX_VALUE);
                LatencyStats stats = new LatencyStats(statsBuilder);
                int size = list.size();
                ReportSettings settings = context.settings;
                AggregationKey aggregationKey = (AggregationKey) sampleKey;
                LogEvent logEvent = new LogEvent();
                // The client type follows whether the report settings' mode says it is thick.
                logEvent.type = settings.mode.isThick() ? ClientType.TYPE_THICK : ClientType.TYPE_THIN;
                AggregatedEventBuilder eventBuilder = new AggregatedEventBuilder();
                // The count is the number of samples in this group, masked to a non-negative int.
                eventBuilder.count = Integer.valueOf(size).intValue() & Integer.MAX_VALUE;
                eventBuilder.aggregationKey = aggregationKey;
                eventBuilder.stats = stats;
                logEvent.payload = new AggregatedEvent(eventBuilder);
                logger.enqueue(new PendingLog(logEvent, 0), eventKey, logger.currentTag());
            }
            // This runs only after reporting; if shouldLog refuses, the samples stay buffered for
            // a later run.
            logger.pendingSamples.remove(eventKey);
        }
    }

    public PercentileReportTask(EventLogger owner, EventKey key, Object value, long timestamp, ReportContext samples, byte[] bArr) {
        this.owner = owner;
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.samples = samples;
    }
}
