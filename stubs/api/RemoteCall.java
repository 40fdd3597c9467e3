// Stand-in for Play services' remote call (the SMS retriever copy implements it): what runs on a
// connected client, completing the given source.
package api;

public interface RemoteCall {
    void accept(Object serviceClient, Object completionSource);
}
