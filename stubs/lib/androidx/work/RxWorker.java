/* Stand-in for WorkManager's RxJava 2 adapter androidx.work.RxWorker (artifact work-rxjava2; Maven Central
 * serves only 2.11.2, which needs androidx newer than this build links; work-runtime 2.7.1 itself is served
 * and used): only the members this project calls, written from its callers. */
package androidx.work;

import android.content.Context;
import androidx.work.impl.utils.futures.SettableFuture;
import com.google.common.util.concurrent.ListenableFuture;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** A worker whose work is a Single: it runs on the worker's background executor and its result ends the work. */
public abstract class RxWorker extends ListenableWorker {
    private Disposable running;

    public RxWorker(Context appContext, WorkerParameters workerParams) { super(appContext, workerParams); }

    /** The work to do; subscribed on getBackgroundScheduler(). */
    public abstract Single<Result> createWork();

    protected Scheduler getBackgroundScheduler() { return Schedulers.from(getBackgroundExecutor()); }

    @Override public ListenableFuture<Result> startWork() {
        SettableFuture<Result> future = SettableFuture.create();
        running = createWork()
                .subscribeOn(getBackgroundScheduler())
                .observeOn(Schedulers.from(getTaskExecutor().getBackgroundExecutor()))
                .subscribe(future::set, future::setException);
        return future;
    }

    @Override public void onStopped() {
        super.onStopped();
        Disposable d = running;
        if (d != null) d.dispose();
    }
}
