package values;

/** A value that a Keyframe can start and end with. */
public interface KeyframeValue {
}
