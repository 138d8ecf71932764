/*
 * Dispatches events by their "action" parameter to a RewardListener: start and completion go to
 * their own callbacks, a grant builds a Reward, and other actions are ignored.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

public final class RewardEventHandler implements EventHandler {
    public final RewardListener listener;

    public RewardEventHandler(RewardListener adapterListener) {
        this.listener = adapterListener;
    }

    @Override
    public final void handle(Object target, Map params) {
        String action = (String) params.get("action");
        if ("video_start".equals(action)) {
            this.listener.onVideoStart();
        } else if ("video_complete".equals(action)) {
            this.listener.onVideoComplete();
        } else if ("grant".equals(action)) {
            // onReward runs for every grant, even when no reward could be built. A missing or
            // non-numeric amount makes parseInt throw NumberFormatException, which is logged, and
            // an empty type also leaves the reward null.
            Reward reward = null;

            try {
                int amount = Integer.parseInt((String) params.get("amount"));
                String type = (String) params.get("type");
                if (!TextUtils.isEmpty(type)) {
                    reward = new Reward(type, amount);
                }
            } catch (NumberFormatException e) {
                LogSink sink = Logger.sink;
                Log.w("RewardEventHandler", "Could not parse reward amount", e);
            }

            this.listener.onReward(reward);
        }
    }
}
