package privonor.sentry;

/**
 * Kinds of executor that tasks can be sent to.
 */
public enum ExecutorType {
    /**
     * Networking tasks
     */
    NETWORK,
    /**
     * IO tasks
     */
    IO,
    /**
     * Main Thread
     */
    MAIN
}
