/*
 * Converts a Throwable's stack trace into frame objects and serializes them as a "frames" JSON
 * array. Each frame records the method, class, file, line and whether the class counts as app
 * code.
 */
package privonor.sentry;

import java.util.ArrayDeque;
import java.util.Deque;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public class StackTrace implements JsonSerializable {

    @NonNull
    final Deque<StackFrame> frames = new ArrayDeque<>();

    public StackTrace(@NonNull Throwable tr) {
        final StackTraceElement[] stack = tr.getStackTrace();

        // push adds each element at the head, so iteration runs from the outermost caller to the
        // throw site. For example, stack [a, b, c] with a as the throw site iterates c, b, a.
        for (int i = 0; i < stack.length; i++) {
            frames.push(new StackFrame(stack[i]));
        }
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("frames", SentryUtils.toJsonArray(frames));
    }

    static class StackFrame implements JsonSerializable {

        @NonNull
        private final String function;

        @NonNull
        private final String module;

        @NonNull
        private final String fileName;

        @NonNull
        private final String absPath;

        /**
         * StackTraceElement reports a negative number when the line is unknown, and that value is
         * stored unchanged.
         */
        private final int lineNumber;

        private final boolean inApp;

        public StackFrame(StackTraceElement stackTraceElement) {
            this.function = stackTraceElement.getMethodName();
            this.module = stackTraceElement.getClassName();
            // absPath and fileName both hold only the element's file name, so "filename" and
            // "abs_path" always match.
            this.absPath = stackTraceElement.getFileName();
            this.fileName = absPath;
            this.lineNumber = stackTraceElement.getLineNumber();
            // A frame counts as app code when SentryUtils.isSystemClass rejects its class name.
            this.inApp = !SentryUtils.isSystemClass(module);
        }

        @NonNull
        @Override
        public JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("function", function)
                    .put("module", module)
                    .put("filename", fileName)
                    .put("abs_path", absPath)
                    .put("lineno", lineNumber)
                    .put("in_app", inApp);
        }
    }
}
