// Stand-in for the event type that the merged AppUtils' handleEvent callback takes; no member of it
// is called.
package events

interface Event
