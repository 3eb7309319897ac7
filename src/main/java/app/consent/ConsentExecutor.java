package app.consent;

import com.google.android.gms.internal.consent_sdk.zzcp;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentExecutor implements Executor {
   public final AtomicInteger threadIndex;
   public WeakReference workerThread;
   public final ThreadPoolExecutor executor;

   public ConsentExecutor() {
      this.threadIndex = new AtomicInteger(1);
      // workerThread starts empty, so until it is set every task goes to the worker. The weak
      // reference does not keep that thread alive.
      this.workerThread = new WeakReference(null);
      zzcp threadFactory = new zzcp(this, "Google consent worker");
      // One thread with an unbounded queue runs tasks one at a time in submission order.
      this.executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
      // An idle worker ends after 30 seconds and is recreated for the next task.
      this.executor.allowCoreThreadTimeOut(true);
   }

   // Runs directly when already on the tracked thread, otherwise queues on the worker
   @Override
   public final void execute(Runnable r) {
      if(Thread.currentThread() == this.workerThread.get()) {
         r.run();
      } else {
         this.executor.execute(r);
      }

   }
}
