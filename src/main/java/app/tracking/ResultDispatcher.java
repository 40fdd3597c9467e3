/*
 * Runs result and event callbacks on the Android main thread. runOnMain posts to this dispatcher's
 * mainHandler if one is set. Otherwise it runs the task inline when already on the main looper, or
 * posts it to the SDK's shared main handler. dispatchEvent and deliverResult both route through
 * it, and subclasses supply onResult.
 */
package app.tracking;

import android.os.Handler;
import android.os.Looper;
import listener.Event;
import listener.EventListener;
import sdk.Sdk;
import sdk.SdkHolder;

/** Base for callbacks that deliver results and events to a listener on the main thread. */
public abstract class ResultDispatcher<U, V> {
  public final Class<? extends EventListener>[] requiredTypes;
  public Handler mainHandler;
  public EventListener listener;

  public ResultDispatcher(Class<? extends EventListener>... requiredTypes) {
    this.requiredTypes = requiredTypes;
  }

  public final void runOnMain(SafeRunnable task) {
    if (mainHandler != null) {
      mainHandler.post(task);
    } else {
      SdkHolder.getInstance();
      // On the main thread the task runs synchronously before runOnMain returns. The other paths
      // run it later.
      if (Looper.myLooper() == Looper.getMainLooper()) {
        task.safeRun();
      } else {
        Sdk.mainHandler.post(task);
      }
    }
  }

  public ResultDispatcher<U, V> setListener(EventListener listener) {
    this.listener = listener;
    return this;
  }

  public void dispatchEvent(final Event event) {
    runOnMain(
        new SafeRunnable() {
          @Override
          public void safeRun() {
            // The listener is read when the task runs, not when it is posted, so setListener must
            // have been called by then.
            listener.onEvent(event);
          }
        });
  }

  public void deliverResult(final U result) {
    runOnMain(
        new SafeRunnable() {
          @Override
          public void safeRun() {
            onResult(result);
          }
        });
  }

  public abstract void onResult(U result);
}
