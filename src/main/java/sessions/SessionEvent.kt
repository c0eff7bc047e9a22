package sessions

/** One app session event as logged to the transport. */
class SessionEvent
