package com.google.android.gms.tasks;

@SuppressWarnings("WeakerAccess")
final class CancelNotifier implements Runnable {

    final CancelListenerWrapper listener;

    CancelNotifier(CancelListenerWrapper listener) {
        this.listener = listener;
    }

    /**
     * When an object implementing interface <code>Runnable</code> is used
     * to create a thread, starting the thread causes the object's
     * <code>run</code> method to be called in that separately executing
     * thread.
     * <p>
     * The general contract of the method <code>run</code> is that it may
     * take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public final void run() {
        // Holding the wrapper's lock means a concurrent clear cannot null the listener between the
        // check and the call.
        synchronized (CancelListenerWrapper.getLock(listener)) {
            if (CancelListenerWrapper.getListener(listener) != null) {
                CancelListenerWrapper.getListener(listener).onCanceled();
            }
        }
    }

}
