package com.google.android.gms.tasks;

final class TaskUtils {
    static final class Preconditions {
        static void checkState(boolean state, String message) {
            // Used for reads before completion, which become IllegalStateException.
            if (!state) throw new IllegalStateException(message);
        }

        static <T> T checkNotNull(T value, String message) {
            if (value == null) throw new NullPointerException(message);
            return value;
        }

        /** The failure that a failure listener gets: the task's exception, never null. */
        static Exception wrapException(Exception exception) {
            // A failed task with a null exception throws NullPointerException here instead of
            // passing null to the listener.
            return checkNotNull(exception, "Failed task without an exception");
        }
    }
}
