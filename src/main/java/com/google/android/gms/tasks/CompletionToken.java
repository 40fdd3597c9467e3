package com.google.android.gms.tasks;

/** What a blocking wait is handed; it carries nothing. */
final class CompletionToken {
}
