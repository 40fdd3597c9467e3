// Stand-in for the ad SDK's event types that app/tracking dispatches (the SDK can't be had).
package listener

class Event(val name: String)

interface EventListener {
    fun onEvent(event: Event)
}
