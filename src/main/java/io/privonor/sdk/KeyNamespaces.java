/*
 * A public final class that declares no members at all.
 */
package io.privonor.sdk;

public final class KeyNamespaces {
}
