/*
 * Generic outcome callback: onSuccess receives the result and onError receives the failure.
 */
package privonor.sentry;

public interface Callback<T> {

    void onSuccess(T result);

    void onError(Exception e);

}
