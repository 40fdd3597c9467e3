/*
 * Refines BaseMarker, and through it Marker, adding no members.
 */
package app.marker

interface ExtendedMarker : BaseMarker
