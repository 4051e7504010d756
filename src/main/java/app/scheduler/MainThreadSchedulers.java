/*
 * Exposes one main-thread Scheduler, a HandlerScheduler on the main Looper with asynchronous
 * messages, and passes it through RxAndroidPlugins hooks when it is created and again on each
 * mainThread() call.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import za.RxAndroidPlugins;
import io.reactivex.rxjava3.core.Scheduler;

public final class MainThreadSchedulers {
  private static final Scheduler mainThreadScheduler =
          RxAndroidPlugins.initMainThreadScheduler(
                  MainThreadSchedulers::createMainScheduler);

  private static Scheduler createMainScheduler() throws Exception {
    return SchedulerHolder.instance;
  }

  public static Scheduler mainThread() {
    return RxAndroidPlugins.onMainThreadScheduler(mainThreadScheduler);
  }

  /**
   * The holder class delays creating the Handler until createMainScheduler first reads it.
   */
  private static final class SchedulerHolder {
    static final Scheduler instance = new HandlerScheduler(new Handler(Looper.getMainLooper()), true);
  }
}
