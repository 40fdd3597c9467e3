package privonor.sentry;

/**
 * Interface in order to get notified of a size change.
 */
public interface SizeChangeListener {
    /**
     * Callback which gets triggered when the size changes.
     *
     * @param parentWidth  The parent width.
     * @param parentHeight The parent height.
     */
    void onSizeChanged(int parentWidth, int parentHeight);
}
