// Stand-in for Play services' connection-failure callback that the SMS retriever copy passes on.
package api;

public interface ConnectionFailedListener {
    void onConnectionFailed();
}
