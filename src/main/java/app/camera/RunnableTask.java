/*
 * Lets one Runnable class carry many short actions. Each action is a case in run() that casts the
 * two stored objects to the types it expects and calls into them. The type code therefore fixes
 * the meaning of both fields, and a mismatch shows up only as a ClassCastException at run time.
 * There are two constructors; the second takes the callback first but still stores it in second.
 */
package app.camera;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.ViewPropertyAnimator;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView$a;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;

import app.logo.LogoCache;
import app.logo.LogoLoader;
import app.power.PowerSessionAdapter;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import dk.ixvovo.bright.profile.EMobilityProfileFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.camera.o_2;
import app.camera.v_2;

/* Runs one of several small deferred actions, selected by type, on the two stored objects. */
public final class RunnableTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The caller must pair the type with objects of the matching classes; nothing is checked here.
     */
    public RunnableTask(int i, Object obj, Object obj2) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Unregisters the callback from both listener collections of the session, so it is
            // removed whichever of them held it.
            case 0:
                o_2 captureSession = (o_2) this.first;
                a0.f callback = (a0.f) this.second;
                o_2.a_2 listeners = captureSession.x;
                listeners.a.remove(callback);
                listeners.b.remove(callback);
                return;
            // Cases 1 and 2 treat second as the callback and first as the value it receives, the
            // reverse of case 0's order.
            case 1:
                ((a0.f) this.second).c((a0.h_2) this.first);
                return;
            case 2:
                ((a0.f) this.second).b((a0.n_2) this.first);
                return;
            // Logs that the named use case went inactive, passes the name on, and then calls the
            // pipeline's update step, in that order.
            case 3:
                v_2 processingPipeline = (v_2) this.first;
                String str = (String) this.second;
                processingPipeline.getClass();
                processingPipeline.q("Use case " + str + " INACTIVE", null);
                processingPipeline.a.c(str);
                processingPipeline.H();
                return;
            case 4:
                v_2 processingPipeline2 = (v_2) this.first;
                List list = (List) this.second;
                processingPipeline2.getClass();
                // The call in finally runs whether or not the list call throws.
                try {
                    processingPipeline2.E(list);
                    return;
                } finally {
                    processingPipeline2.h.h();
                }
            // Forwards the device to onDisconnected of the wrapped callback.
            case 5:
                ((u.s_2.b_2) this.first).a.onDisconnected((CameraDevice) this.second);
                return;
            case 6:
                ((u.y_2.a_2) this.first).b.onCameraUnavailable((String) this.second);
                return;
            case 7:
                ((y.b_2) this.first).b((h3.b_2.a_2) this.second);
                return;
            // Blocks this thread on the surface's termination future with get(). On success it
            // decrements a static shared counter and reports the termination with the new count.
            // Any exception is logged together with the stack-trace text held in second, then
            // rethrown as IllegalArgumentException; that exception's message reads the closed flag
            // and the use count while holding the surface's lock.
            case 8:
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.first;
                String str2 = (String) this.second;
                Size defaultSize = DeferrableSurface.i;
                deferrableSurface.getClass();
                try {
                    deferrableSurface.e.get();
                    deferrableSurface.f(DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get(), "Surface terminated");
                    return;
                } catch (Exception e) {
                    z.i0_2.b("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + str2);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b)), e);
                    }
                }
            // Detaches the observer with removeObserver on the store's observed field.
            case 9:
                a0.k0_2 resultStore = (a0.k0_2) this.first;
                a0.k0_2.a_2 executorObserver = (a0.k0_2.a_2) this.second;
                resultStore.a.removeObserver(executorObserver);
                return;
            case 10:
                // Hands the surface request to the preview view that owns this provider.
                PreviewView$a surfaceProvider = (PreviewView$a) this.first;
                androidx.camera.core.q_2 request = (androidx.camera.core.q_2) this.second;
                surfaceProvider.this$0.k.f(request);
                return;
            // Resets the callback, then records the new request and its size and clears the flag
            // d. When b() returns false, it logs that it is waiting for a new surface and sets the
            // holder's fixed size to the request's width and height.
            case 11:
                androidx.camera.view.d_2 surfaceViewImpl = (androidx.camera.view.d_2) this.first;
                androidx.camera.core.q_2 request2 = (androidx.camera.core.q_2) this.second;
                androidx.camera.view.d_2.b_2 surfaceCallback = surfaceViewImpl.f_3;
                surfaceCallback.a();
                surfaceCallback.b = request2;
                Size size = request2.b;
                surfaceCallback.a = size;
                surfaceCallback.d = false;
                if (!surfaceCallback.b()) {
                    z.i0_2.a("SurfaceViewImpl", "Wait for new Surface creation.");
                    surfaceCallback.this$0.e.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                    return;
                }
                return;
            case 12:
                ((y3.f.e_2) this.first).d((Typeface) this.second);
                return;
            case 13:
                y4.a_2.c_2 policy = (y4.a_2.c_2) this.first;
                Violation violation = (Violation) this.second;
                y4.a_2.c_2 defaultPolicy = y4.a_2.a;
                ok.k_2.f(policy, "$policy");
                ok.k_2.f(violation, "$violation");
                policy.getClass();
                throw null;
            // Posts a delayed action on the main looper. The delay is 5000 ms plus a random 0 to
            // 999 ms, because Math.max(1000, 1) is 1000; for example, nextInt returning 250 gives
            // 5250 ms. From API 28 on, the handler comes from the nested helper instead of the
            // plain constructor.
            case 14:
                ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer) this.first;
                Context context = (Context) this.second;
                profileInstallerInitializer.getClass();
                int i2 = Build.VERSION.SDK_INT;
                Handler handler = i2 >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
                int max = Math.max(1000, 1);
                handler.postDelayed(new androidx.activity.g_2(context, 13), new Random().nextInt(max) + 5000);
                return;
            case 15:
                ((l5.j_2) this.first).getClass();
                new ArrayList(0);
                throw null;
            // Under the cache's lock, drops the URL from loading and stores the drawable under it.
            // Then, under the loader's lock, calls every waiting listener once and empties the
            // list, so a later load does not notify them again.
            case 16:
                LogoLoader logoLoader = (LogoLoader) this.first;
                BitmapDrawable bitmapDrawable = (BitmapDrawable) this.second;
                String str4 = LogoLoader.TAG;
                ok.k_2.f(logoLoader, "this$0");
                ok.k_2.f(bitmapDrawable, "$drawable");
                LogoCache logoCache = logoLoader.cache;
                String str5 = logoLoader.logoUrl;
                logoCache.getClass();
                ok.k_2.f(str5, "logoUrl");
                synchronized (logoCache) {
                    logoCache.loading.remove(str5);
                    logoCache.drawables.put(str5, bitmapDrawable);
                    bk.m_2 unit = bk.m_2.a;
                }
                synchronized (logoLoader) {
                    Iterator it = logoLoader.listeners.iterator();
                    while (it.hasNext()) {
                        ((LogoLoader.Listener) it.next()).onLoaded(bitmapDrawable);
                    }
                    logoLoader.listeners.clear();
                    bk.m_2 unit2 = bk.m_2.a;
                }
                return;
            // Reports the job as finished and asks for no reschedule (false).
            case 17:
                int i3 = JobInfoSchedulerService.a;
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.first;
                jobInfoSchedulerService.jobFinished((JobParameters) this.second, false);
                return;
            // Under the container's lock: while the target list is still null, the provider itself
            // is queued in the other list; once the target list exists, the provider's value is
            // fetched and added directly.
            case 18:
                sd.p_2 container = (sd.p_2) this.first;
                hf.b_2 provider = (hf.b_2) this.second;
                synchronized (container) {
                    if (container.b == null) {
                        container.a.add(provider);
                    } else {
                        container.b.add(provider.get());
                    }
                }
                return;
            case 19:
                Map.Entry entry = (Map.Entry) this.first;
                ef.a_2 event = (ef.a_2) this.second;
                ((ef.b_2) entry.getKey()).a(event);
                return;
            case 20:
                ((ke.d_2.a_2) this.first).onError((String) this.second);
                return;
            case 21:
                ((nf.j_2) this.first).getClass();
                nf.j_2.a((Intent) this.second);
                return;
            // Runs the task's a() on this thread and completes the source with its result, or
            // fails the source with any exception thrown.
            case 22:
                nf.q_2 task = (nf.q_2) this.first;
                pb.k_2 completionSource = (pb.k_2) this.second;
                task.getClass();
                try {
                    completionSource.b(task.a());
                    return;
                } catch (Exception e2) {
                    completionSource.a(e2);
                    return;
                }
            // Opens the preferences at most once: nothing happens when they are already set or
            // when no context was given.
            case 23:
                rf.v_2 prefsHolder = (rf.v_2) this.first;
                Context context2 = (Context) this.second;
                if (prefsHolder.a == null && context2 != null) {
                    prefsHolder.a = context2.getSharedPreferences("FirebasePerfSharedPrefs", 0);
                    return;
                }
                return;
            // Cases 24 and 25 each take one reading with the given clock and add it to the
            // collector's list only when a reading came back.
            case 24:
                yf.a_2 collector = (yf.a_2) this.first;
                ag.g_2 clock = (ag.g_2) this.second;
                tf.a_2 logger = yf.a_2.g;
                bg.e_2 reading = collector.b(clock);
                if (reading != null) {
                    collector.a.add(reading);
                    return;
                }
                return;
            case 25:
                yf.d_2 collector2 = (yf.d_2) this.first;
                ag.g_2 clock2 = (ag.g_2) this.second;
                tf.a_2 logger2 = yf.d_2.f_3;
                bg.b_2 reading2 = collector2.b(clock2);
                if (reading2 != null) {
                    collector2.b.add(reading2);
                    return;
                }
                return;
            case 26:
                zf.e_2 target = (zf.e_2) this.first;
                zf.b_2 params = (zf.b_2) this.second;
                tf.a_2 logger3 = zf.e_2.r;
                target.getClass();
                target.c(params.a, params.b);
                return;
            // Moves the selection when the new position differs from the old one, redrawing the
            // old row (if any) and the new row; for example, old 2 and new 5 refresh rows 2 and 5.
            // The after-selection callback runs for any non-null position, even an unchanged one.
            case 27:
                PowerSessionAdapter powerSessionAdapter = (PowerSessionAdapter) this.first;
                Integer num = (Integer) this.second;
                ok.k_2.f(powerSessionAdapter, "this$0");
                Integer num2 = powerSessionAdapter.selectedPosition;
                if (num != null && !ok.k_2.a(num, num2)) {
                    powerSessionAdapter.selectedPosition = num;
                    if (num2 != null) {
                        powerSessionAdapter.notifyItemChanged(num2.intValue());
                    }
                    powerSessionAdapter.notifyItemChanged(num.intValue());
                }
                if (num != null) {
                    int intValue = num.intValue();
                    powerSessionAdapter.afterItemSelected.invoke(Integer.valueOf(intValue));
                    return;
                }
                return;
            // Starts the wipe animator and then the gradient animator, one after the other on this
            // thread.
            default:
                ViewPropertyAnimator viewPropertyAnimator = (ViewPropertyAnimator) this.first;
                ViewPropertyAnimator viewPropertyAnimator2 = (ViewPropertyAnimator) this.second;
                int i4 = EMobilityProfileFragment.DEFAULT_ARG;
                ok.k_2.f(viewPropertyAnimator, "$wipeAnimator");
                ok.k_2.f(viewPropertyAnimator2, "$wipeGradientAnimator");
                viewPropertyAnimator.start();
                viewPropertyAnimator2.start();
                return;
        }
    }

    /**
     * Stores the callback in second and the other object in first, the field order that cases 1
     * and 2 expect.
     */
    public RunnableTask(a0.f callback, Object obj, int i) {
        this.type = i;
        this.second = callback;
        this.first = obj;
    }
}
