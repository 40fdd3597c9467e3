// Stand-in for Play services' client settings that the SMS retriever copy passes on; the
// retriever needs none.
package common;

public final class ClientSettings {
}
