package dispatch

/** Marks a callback that a dispatcher hands results to. */
interface DispatchTask
