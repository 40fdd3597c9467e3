/*
 * Marker subtype that declares no members of its own.
 */
package app.marker

interface Callback : Marker
