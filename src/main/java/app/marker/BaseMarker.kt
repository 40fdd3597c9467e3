/*
 * Marker subtype with no members of its own, refined by ExtendedMarker.
 */
package app.marker

interface BaseMarker : Marker
