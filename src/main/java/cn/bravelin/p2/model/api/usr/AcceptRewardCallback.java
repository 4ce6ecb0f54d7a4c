/*
 * Single callback that hands back the claim's boolean result and nothing more.
 */
package cn.bravelin.p2.model.api.usr;

/**
 * Receives the answer of {@link AcceptDailyReward}.
 */
public interface AcceptRewardCallback {
	void onDailyRewardAccepted(boolean result);
}
