package melraDor;

/**
 * Interface used to manage the onCanceled callback for a Task.
 */
@SuppressWarnings("WeakerAccess")
public interface OnCanceledListener {

    /**
     * Called if the Task is canceled.
     */
    void onCanceled();

}
