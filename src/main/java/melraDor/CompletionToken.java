package melraDor;

/** What a blocking wait is handed; it carries nothing. */
final class CompletionToken {
}
