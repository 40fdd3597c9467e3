/*
 * Root type with no members, extended by BaseMarker and Callback.
 */
package app.marker

interface Marker
