/*
 * Puts several unrelated callbacks behind one class. The kind field picks the branch inside apply
 * and onComplete, and first, second and third carry the objects that each branch casts them to.
 * The branches handle preview transformation updates, a wait for a capture result, writing events
 * and dropped-event metrics to an SQLite store, an in-app review request, counting OCR readings of
 * charge point stickers, and activating fetched remote config. Branches share no state apart from
 * the captured objects, so each instance works only when it is built with the kind and argument
 * types that its entry point expects.
 */
package app.common;

import app.chargepoint.ChargePointSticker;
import app.chargepoint.StickerTextAnalyzer;
import app.core.ChargingSnackbarBinding;
import app.core.RequestSink;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Size;

import androidx.camera.core.l_2;
import androidx.camera.core.q_2;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;

import camera.Logger;
import camera.SessionHolder;

import collections.CollectionUtils;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import concurrent.FutureAdapter;

import com.google.firebase.remoteconfig.internal.ConfigContainer;

import diagnostics.Logging;

import encoding.Encoding;

import kotlin.jvm.functions.Function0;

import inappreview.ReviewInfo;
import inappreview.ReviewManager;
import inappreview.ReviewManagerImpl;
import inappreview.ReviewResultReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import logging.AppLogger;

import metrics.DroppedEvent;
import metrics.DroppedEventGroup;
import metrics.GlobalMetrics;
import metrics.Metrics;
import metrics.StorageMetric;
import metrics.StorageMetricHolder;

import overlay.MapOverlayHolder;

import persistence.CursorHandler;
import persistence.GlobalMetricsReader;
import persistence.SQLiteEventStore;
import persistence.StorageLimits;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import reviewflow.FinishCallback;

import kotlin.jvm.internal.Intrinsics;

import scheduling.PriorityMapping;

import tasks.CompleteListener;
import tasks.FetchPlaceTask;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskContinuation;
import tasks.Tasks;

import text.Regex;
import text.Splitter;
import text.Strings;

import textrecognition.RecognizedText;

import transport.EventInternal;
import transport.TransportContext;

import util.LocaleUtils;

public final class DispatchCallback implements FutureAdapter.Resolver, q_2.h_2, SQLiteEventStore.Function, CompleteListener, TaskContinuation, MapOverlayHolder.Transform {
    /**
     * Selects the branch. apply handles 2 and 3 and sends every other value to the metrics branch.
     * onComplete handles 6 and sends every other value to the OCR branch. The methods a,
     * attachCompleter and then ignore it.
     */
    public final int kind;
    /**
     * The three captured objects are untyped, and their meaning depends on the method and kind.
     * Each branch casts them in order, so a construction with the wrong types fails with
     * ClassCastException when the callback runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchCallback(int kind, Object obj, Object obj2, Object obj3) {
        this.kind = kind;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Applies a preview transformation update. It stores the info's three values, the request
     * resolution and the lens-facing flag in the view's transform, recomputes previewView.d, and
     * then calls previewView.b() and the view's a().
     */
    @Override // androidx.camera.core.q_2.h_2
    public final void a(q_2.g_2 info) {
        final PreviewView$a callback = (PreviewView$a) this.first;
        final ChargingSnackbarBinding cameraInfoInternal = (ChargingSnackbarBinding) this.second;
        final q_2 surfaceRequest = (q_2) this.third;
        callback.getClass();
        Logger.debug("PreviewView", "Preview transformation info updated. " + info);
        // True only when the camera reports lens facing 0. A null lens facing would throw when
        // unboxed.
        final boolean lensFacingFront = cameraInfoInternal.getCameraInfo().getLensFacing().intValue() == 0;
        final androidx.camera.view.b_2 transform = callback.this$0.c;
        final Size resolution = surfaceRequest.b;
        transform.getClass();
        Logger.debug("PreviewTransform", "Transformation info set: " + info + " " + resolution + " " + lensFacingFront);
        transform.b = info.a();
        transform.c = info.b();
        transform.d = info.c();
        transform.a = resolution;
        transform.e = lensFacingFront;
        final PreviewView previewView = callback.this$0;
        androidx.camera.view.c_2 implementation;
        // The flag is true when info.c() is -1 or when the current implementation b is a d_2. In
        // every other case, including a null b, it is false.
        if (info.c() == -1 || ((implementation = previewView.b) != null && (implementation instanceof androidx.camera.view.d_2))) {
            previewView.d = true;
        } else {
            previewView.d = false;
        }
        // Both calls come after the transform fields and the flag are written.
        previewView.b();
        callback.this$0.a();
    }

    /**
     * Kind 2 stores one event and returns its row id, or -1. Kind 3 runs the given statement and
     * query on a database, deletes heavily retried events and returns null. Every other kind turns
     * a cursor of dropped-event counts into a Metrics snapshot.
     */
    @Override
    public final Object apply(Object obj) {
        DroppedEvent.Reason cacheFull = DroppedEvent.Reason.CACHE_FULL;

        Long valueOf;
        switch (this.kind) {
            case 2:
                SQLiteEventStore sqLiteEventStore = (SQLiteEventStore) this.first;
                EventInternal eventInternal = (EventInternal) this.second;
                TransportContext transportContext = (TransportContext) this.third;
                SQLiteDatabase db = (SQLiteDatabase) obj;
                Encoding defaultEncoding = SQLiteEventStore.DEFAULT_ENCODING;
                // Database size is page_count times page_size. For example, 250 pages of 4096
                // bytes is 1,024,000 bytes, and the event is rejected once that size reaches the
                // configured maximum.
                SQLiteStatement compileStatement = sqLiteEventStore.getDb().compileStatement("PRAGMA page_count");
                if (compileStatement.simpleQueryForLong()
                        * sqLiteEventStore.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong()
                        >= sqLiteEventStore.config.getMaxStorageSizeInBytes()) {
                    // A rejected event counts as one CACHE_FULL drop for its transport name and
                    // nothing is written. The caller gets -1 instead of a row id.
                    sqLiteEventStore.recordLogEventDropped(1L, cacheFull, eventInternal.getTransportName());
                    valueOf = -1L;
                } else {
                    // An existing matching transport context row is reused. Otherwise a new row is
                    // inserted with next_request_ms 0 and its id is used. Extras are stored
                    // Base64-encoded and are left unset when null.
                    Long existingId = SQLiteEventStore.getTransportContextId(db, transportContext);
                    if (existingId != null) {
                        valueOf = existingId;
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transportContext.getBackendName());
                        contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
                        contentValues.put("next_request_ms", (Integer) 0);
                        if (transportContext.getExtras() != null) {
                            contentValues.put("extras", Base64.encodeToString(transportContext.getExtras(), 0));
                        }
                        valueOf = Long.valueOf(db.insert("transport_contexts", null, contentValues));
                    }
                    long longValue = valueOf.longValue();
                    int maxBlobSize = sqLiteEventStore.config.getMaxBlobByteSizePerRow();
                    byte[] payloadBytes = eventInternal.getEncodedPayload().bytes;
                    // Payloads of up to maxBlobSize bytes are stored in the events row itself.
                    // Larger ones leave an empty payload there and go to event_payloads.
                    boolean inline = payloadBytes.length <= maxBlobSize;
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("context_id", Long.valueOf(longValue));
                    contentValues2.put("transport_name", eventInternal.getTransportName());
                    contentValues2.put("timestamp_ms", Long.valueOf(eventInternal.getEventMillis()));
                    contentValues2.put("uptime_ms", Long.valueOf(eventInternal.getUptimeMillis()));
                    contentValues2.put("payload_encoding", eventInternal.getEncodedPayload().encoding.name);
                    contentValues2.put("code", eventInternal.getCode());
                    contentValues2.put("num_attempts", (Integer) 0);
                    contentValues2.put("inline", Boolean.valueOf(inline));
                    contentValues2.put("payload", inline ? payloadBytes : new byte[0]);
                    long insert = db.insert("events", null, contentValues2);
                    if (!inline) {
                        // payloads larger than one row are stored in numbered chunks
                        int ceil = (int) Math.ceil((double) payloadBytes.length / maxBlobSize);
                        for (int sequence = 1; sequence <= ceil; sequence++) {
                            byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payloadBytes.length));
                            ContentValues contentValues3 = new ContentValues();
                            contentValues3.put("event_id", Long.valueOf(insert));
                            contentValues3.put("sequence_num", Integer.valueOf(sequence));
                            contentValues3.put("bytes", copyOfRange);
                            db.insert("event_payloads", null, contentValues3);
                        }
                    }
                    // Each metadata entry becomes its own event_metadata row, keyed by the new
                    // event id.
                    for (Map.Entry<String, String> entry : Collections.unmodifiableMap(eventInternal.getMetadata()).entrySet()) {
                        ContentValues contentValues4 = new ContentValues();
                        contentValues4.put("event_id", Long.valueOf(insert));
                        contentValues4.put("name", entry.getKey());
                        contentValues4.put("value", entry.getValue());
                        db.insert("event_metadata", null, contentValues4);
                    }
                    // The returned value is the events row id, not the transport context id found
                    // earlier.
                    valueOf = Long.valueOf(insert);
                }
                return valueOf;
            case 3:
                SQLiteEventStore sqLiteEventStore2 = (SQLiteEventStore) this.first;
                String statement = (String) this.second;
                String query = (String) this.third;
                SQLiteDatabase db2 = (SQLiteDatabase) obj;
                Encoding defaultEncoding2 = SQLiteEventStore.DEFAULT_ENCODING;
                sqLiteEventStore2.getClass();
                // The statement runs before the query. The query's cursor goes to CursorHandler,
                // and only after that are events deleted.
                db2.compileStatement(statement).execute();
                SQLiteEventStore.tryWithCursor(db2.rawQuery(query, null), new CursorHandler(sqLiteEventStore2, 1));
                // Events are removed once num_attempts reaches 16. Those with 15 or fewer attempts
                // stay.
                db2.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            default:
                SQLiteEventStore sqLiteEventStore3 = (SQLiteEventStore) this.first;
                Map map = (Map) this.second;
                Metrics.Builder builder = (Metrics.Builder) this.third;
                // Each cursor row holds a log source name, a numeric reason code and a drop count,
                // read from columns 0, 1 and 2.
                Cursor cursor = (Cursor) obj;
                Encoding defaultEncoding3 = SQLiteEventStore.DEFAULT_ENCODING;
                sqLiteEventStore3.getClass();
                DroppedEvent.Reason reason = DroppedEvent.Reason.REASON_UNKNOWN;
                while (cursor.moveToNext()) {
                    final String string = cursor.getString(0);
                    int reasonCode = cursor.getInt(1);
                    // Reason codes map as follows: 0 to REASON_UNKNOWN, 1 to MESSAGE_TOO_OLD, 2 to
                    // CACHE_FULL, 3 to PAYLOAD_TOO_BIG, 4 to MAX_RETRIES_REACHED, 5 to
                    // INVALID_PAYLOD and 6 to SERVER_ERROR. Any other code is logged and treated
                    // as REASON_UNKNOWN.
                    DroppedEvent.Reason reason2 = DroppedEvent.Reason.MESSAGE_TOO_OLD;
                    DroppedEvent.Reason reason3 = reason;
                    if (reasonCode != 0) {
                        if (reasonCode != 1) {
                            if (reasonCode == 2) {
                                reason2 = cacheFull;
                            } else if (reasonCode == 3) {
                                reason2 = DroppedEvent.Reason.PAYLOAD_TOO_BIG;
                            } else if (reasonCode == 4) {
                                reason2 = DroppedEvent.Reason.MAX_RETRIES_REACHED;
                            } else if (reasonCode == 5) {
                                reason2 = DroppedEvent.Reason.INVALID_PAYLOD;
                            } else if (reasonCode == 6) {
                                reason2 = DroppedEvent.Reason.SERVER_ERROR;
                            } else {
                                Logging.debug("SQLiteEventStore",
                                        "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN",
                                        reasonCode);
                                reason2 = reason3;
                            }
                        }
                        reason3 = reason2;
                    } else {
                        reason3 = reason;
                    }

                    final DroppedEvent.Reason reason4 = reason3;
                    final long count = cursor.getLong(2);
                    // Rows are grouped by log source in the given map. A list is created the first
                    // time a source appears and rows are appended in cursor order. Two rows with
                    // the same source and reason stay as two entries, and their counts are not
                    // added together.
                    if (!map.containsKey(string)) {
                        map.put(string, new ArrayList());
                    }
                    final List list = (List) map.get(string);
                    list.add(new DroppedEvent(count, reason4));
                }

                // Each source becomes one DroppedEventGroup holding an unmodifiable view of its
                // list. The groups are appended to the builder in the map's iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int defaultCount = DroppedEventGroup.DEFAULT_COUNT;
                    new ArrayList<>();
                    DroppedEventGroup group = new DroppedEventGroup(
                            (String) entry.getKey(),
                            Collections.unmodifiableList((List) entry.getValue()));
                    builder.logSourceMetrics.add(group);
                }

                final long nowMs = sqLiteEventStore3.clock.getTime();
                final SQLiteDatabase database = sqLiteEventStore3.getDb();
                // The last upload time is read inside a transaction that the finally block always
                // ends. GlobalMetricsReader receives the time taken just before.
                database.beginTransaction();
                GlobalMetrics globalMetrics;
                try {
                    globalMetrics = (GlobalMetrics) SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1",
                            new String[0]
                        ),
                        new GlobalMetricsReader(nowMs));

                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }

                builder.globalMetrics = globalMetrics;

                // Storage use is measured the same way as in the write path: page_count times
                // page_size.
                final long storageBytes = sqLiteEventStore3.getDb()
                        .compileStatement("PRAGMA page_count")
                    .simpleQueryForLong()
                        * sqLiteEventStore3.getDb()
                        .compileStatement("PRAGMA page_size")
                    .simpleQueryForLong();

                // The reported limit comes from StorageLimits.DEFAULT, not from the store's config
                // that the write path checks against.
                final long storageLimit = StorageLimits.DEFAULT.maxStorageSizeInBytes;
                final StorageMetric storageMetric = new StorageMetric(storageBytes, storageLimit);

                StorageMetricHolder storageMetrics = new StorageMetricHolder(storageMetric);

                builder.storageMetrics = storageMetrics;

                // appNamespace is read from the package name provider when the snapshot is built.
                builder.appNamespace = sqLiteEventStore3.packageNameProvider.get();

                return new Metrics(
                    builder.globalMetrics,
                    Collections.unmodifiableList(builder.logSourceMetrics),
                    builder.storageMetrics,
                    builder.appNamespace
                );
        }
    }

    /**
     * Sets up a wait for the next capture result. A CaptureResultCallback holding the completer is
     * added to results and registered on the session with the executor from
     * LocaleUtils.mainThreadExecutor(). The completer resolves when that callback sees a completed
     * capture.
     */
    @Override
    public final Object attachCompleter(final FutureAdapter.Completer completer) {
        androidx.camera.view.a_2 observer = (androidx.camera.view.a_2) this.first;
        SessionHolder sessionInternal = (SessionHolder) this.second;
        List results = (List) this.third;
        observer.getClass();
        CaptureResultCallback captureResultCallback = new CaptureResultCallback(completer, sessionInternal);
        // The callback is recorded before it is registered, so the list already holds it if a
        // capture completes immediately. Keeping it in the list lets it be removed later, as
        // PreviewCompleteCallback.onFailure does with its list.
        results.add(captureResultCallback);
        RequestSink captureSessionInternal = ((RequestSink) sessionInternal);
        final Executor executor = LocaleUtils.mainThreadExecutor();
        captureSessionInternal.addCaptureCallback(executor, captureResultCallback);
        return "waitForCaptureResult";
    }

    /**
     * Two handlers share this entry point. Kind 6 continues an in-app review request, and every
     * other kind handles an OCR result for a charge point sticker.
     */
    @Override
    public final void onComplete(FetchPlaceTask task) {
        switch (this.kind) {
            case 6:
                ReviewManager manager = (ReviewManager) this.first;
                Activity activity = (Activity) this.second;
                final Function0 onFinishListener = (Function0) this.third;
                // These checks throw before any work is done if a captured value or the task is
                // null.
                Intrinsics.checkNotNullParameter(manager, "$manager");
                Intrinsics.checkNotNullParameter(activity, "$this_showInAppReview");
                Intrinsics.checkNotNullParameter(onFinishListener, "$onFinishListener");
                Intrinsics.checkNotNullParameter(task, "task");
                if (task.isSuccessful()) {
                    ReviewInfo result = (ReviewInfo) task.getResult();
                    ReviewManagerImpl managerImpl = (ReviewManagerImpl) manager;
                    final Task reviewFlow;
                    // A no-op review info skips the dialog and uses an already finished task with
                    // a null result, so the finish listener is attached the same way in both
                    // cases.
                    if (result.isNoOp()) {
                        reviewFlow = Tasks.forResult(null);
                    } else {
                        // Otherwise PlayCoreDialogWrapperActivity is started with the confirmation
                        // intent, the window's current system UI visibility, and a
                        // ReviewResultReceiver built from the manager's handler and
                        // taskCompletionSource. The review flow is that source's task.
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", result.getPendingIntent());
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        intent.putExtra("result_receiver", new ReviewResultReceiver(managerImpl.handler, taskCompletionSource));
                        activity.startActivity(intent);
                        reviewFlow = taskCompletionSource.task;
                    }
                    Intrinsics.checkNotNullExpressionValue(reviewFlow, "manager.launchReviewFlow(this, reviewInfo)");
                    // onFinishListener is wrapped in a FinishCallback attached to whichever review
                    // flow task was chosen.
                    reviewFlow.addOnCompleteListener(new FinishCallback(onFinishListener, 0));
                    return;
                }
                // When fetching the review info failed, no flow starts. The error is logged and
                // onFinishListener runs at once.
                AppLogger.logger.log("Error starting in app review: " + task.getException());
                onFinishListener.invoke();
                return;
            default:
                StickerTextAnalyzer analyzer = (StickerTextAnalyzer) this.first;
                l_2 image = (l_2) this.second;
                Bitmap croppedBitmap = (Bitmap) this.third;
                Intrinsics.checkNotNullParameter(analyzer, "this$0");
                Intrinsics.checkNotNullParameter(image, "$image");
                Intrinsics.checkNotNullParameter(task, "it");
                // The busy flag is cleared before anything else, so every path, including the
                // failure path, releases it.
                analyzer.busy.set(false);
                if (task.getException() != null) {
                    // On failure the frame is closed and no text is inspected.
                    AppLogger.logger.logError("OCR Failed with exception:", task.getException());
                    image.close();
                    return;
                }
                RecognizedText recognized = (RecognizedText) task.getResult();
                // An empty result skips the loop but still reaches image.close below.
                if (Collections.unmodifiableList(recognized.textBlocks).size() != 0) {
                    Iterable<RecognizedText.TextBlock> textBlocks = Collections.unmodifiableList(recognized.textBlocks);
                    Intrinsics.checkNotNullExpressionValue(textBlocks, "text.textBlocks");
                    final Iterator<RecognizedText.TextBlock> it = textBlocks.iterator();
                    boolean anyValidChargePointId = false;
                    while (it.hasNext()) {
                        final RecognizedText.TextBlock textBlock = it.next();
                        final String text = textBlock.text != null ? textBlock.text : "";
                        final StickerTextAnalyzer.Listener listener = analyzer.listener;
                        Intrinsics.checkNotNullExpressionValue(croppedBitmap, "croppedBitmap");
                        // onBitmapReady fires once for each text block, before that block is
                        // checked. A frame with several blocks therefore reports the same bitmap
                        // several times.
                        listener.onBitmapReady(croppedBitmap);
                        final Regex spaceRegex = new Regex("\\s+");
                        final String compact = spaceRegex.replace("", text);
                        // Only text accepted by ocrMatcher and starting with startingChargePointId
                        // is counted. Other blocks leave the counts unchanged.
                        if (analyzer.ocrMatcher.matches(compact) && Strings.startsWith(compact, analyzer.startingChargePointId, false)) {
                            Integer count = analyzer.textCounts.get(compact);
                            if (count == null) {
                                count = 0;
                            }
                            // Counts start at 0 for text not seen before. Readings one to three
                            // store 1, 2 and 3, and the fourth reading gives 4, which passes the
                            // check.
                            final int intValue = count + 1;
                            // an id is only accepted after it was read more than three times
                            if (intValue > 3) {
                                final char[] chars = new char[]{'.'};
                                // The accepted text is split on '.', and only the first two pieces
                                // are used.
                                final List tokens = Splitter.split(compact, chars);
                                final String firstPart = (String) CollectionUtils.firstOrNull(tokens);
                                final String secondPart = (String) CollectionUtils.getOrNull(1, tokens);
                                if (firstPart == null || secondPart == null) {
                                    // Without two parts nothing is reported and the stored count
                                    // stays at 3, so the next matching reading passes the
                                    // threshold again.
                                    anyValidChargePointId = false;
                                } else {
                                    analyzer.listener.onStickerDetected(new ChargePointSticker(firstPart, secondPart));
                                    // After a detection all counts are reset, so the next sticker
                                    // needs four fresh readings. The loop then stops at this
                                    // block.
                                    analyzer.textCounts.clear();
                                    anyValidChargePointId = true;
                                }
                            }
                            else {
                                analyzer.textCounts.put(compact, intValue);
                            }
                        }
                        if (!anyValidChargePointId) {
                            continue;
                        }
                        break;
                    }
                }
                // Every path except the failure path closes the frame here, once.
                image.close();
                return;
        }
    }

    /**
     * Activates fetched remote config unless it matches the active one. A successful fetch with a
     * result is activated unless the activated task also succeeded with a result whose fetch time
     * equals the fetched one. In that case, or when the fetch failed or returned null, an already
     * finished task holding FALSE is returned.
     */
    @Override
    public final Object then(final FetchPlaceTask task) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.first;
        FetchPlaceTask fetchedTask = (FetchPlaceTask) this.second;
        FetchPlaceTask activatedTask = (FetchPlaceTask) this.third;
        remoteConfig.getClass();
        Object result;
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            ConfigContainer fetched = (ConfigContainer) fetchedTask.getResult();
            // An unsuccessful activated task is treated like having no active config, so
            // activate() is called.
            if (activatedTask.isSuccessful()) {
                ConfigContainer activated = (ConfigContainer) activatedTask.getResult();
                if (activated != null && fetched.getFetchTime().equals(activated.getFetchTime())) {
                    return Tasks.forResult(Boolean.FALSE);
                }
            }
            result = remoteConfig.activate();
        } else {
            result = Tasks.forResult(Boolean.FALSE);
        }
        return result;
    }
}
