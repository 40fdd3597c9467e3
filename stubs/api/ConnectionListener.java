// Stand-in for Play services' connection callback that the SMS retriever copy passes on.
package api;

public interface ConnectionListener {
    void onConnected();
}
