package app.dialog2;

/**
 * Marks the host of the reward home dialogs (MainActivity); the click listeners cast it to act.
 */
public interface RewardHomeListener {
}
