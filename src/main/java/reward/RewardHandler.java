/*
 * Only carries the requesting screen as an untyped owner, so users cast it back themselves.
 */
package reward;

/** Names the screen that asked for a reward ad; RewardHomeClickListener shows the ad for it. */
public final class RewardHandler {
    public final Object owner;

    public RewardHandler(Object owner) {
        this.owner = owner;
    }
}
