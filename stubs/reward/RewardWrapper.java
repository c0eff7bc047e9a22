// Stand-in for the Pangle mediation adapter's reward mapper (not served): a Pangle reward as a
// Google Mobile Ads reward item.
package reward;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.google.android.gms.ads.rewarded.RewardItem;

public class RewardWrapper implements RewardItem {
    private final PAGRewardItem item;

    public RewardWrapper(PAGRewardItem item, int kind) {
        this.item = item;
    }

    @Override
    public int getAmount() { return item.getRewardAmount(); }

    @Override
    public String getType() { return item.getRewardName(); }
}
