/*
 * Holds results in a lifecycle live-data holder, alongside a map for observers. Each
 * ExecutorObserver receives changes and posts a task carrying the new Result to its own executor,
 * so the downstream callback runs there rather than on the caller's thread. Result prints either
 * its value or its error.
 */
package app.core;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ResultStore<T> {
    public final androidx.lifecycle.g0_2<Result<T>> liveData = new androidx.lifecycle.g0_2<>();
    public final HashMap observers = new HashMap();

    public static final class ExecutorObserver<T> implements androidx.lifecycle.h0_2 {
        public final ResultObserver<? super T> downstream;
        public final Executor executor;
        public final AtomicBoolean pending = new AtomicBoolean(true);

        public ExecutorObserver(Executor executor, androidx.camera.view.a_2 callback) {
            this.executor = executor;
            this.downstream = (ResultObserver<? super T>) callback;
        }

        @Override
        public void onChanged(Object obj) {
            // Each change becomes its own task on the executor, carrying this observer and the
            // cast Result.
            this.executor.execute(new tasks.ObserverTask(7, this, (Result) obj));
        }
    }

    public static final class Result<T> {
        public final Throwable error;
        public final T value;

        public Result(StateSource.State state) {
            // Results built from a state always have a null error, so toString takes the value
            // branch, giving "[Result: <Value: x>]".
            this.value = (T) state;
            this.error = null;
        }

        @Override
        public String toString() {
            return CoreUtils.appendPair(CoreUtils.newBuilder("[Result: <"),
                    this.error == null ? CoreUtils.newBuilder("Value: ").append(this.value).toString()
                    : CoreUtils.newBuilder("Error: ").append(this.error).toString(), ">]");
        }
    }

}
