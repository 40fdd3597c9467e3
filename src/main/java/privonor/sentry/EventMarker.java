package privonor.sentry;

/**
 * Marker interface.
 */
public interface EventMarker {
}
