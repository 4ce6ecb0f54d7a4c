// Stand-in for the billing and statistics SDK (com.celtgame.sdk), which no registry serves.
// Only the members that the game calls; see SdkManager.
package com.celtgame.sdk;

/**
 * Purchase listener given to {@link SdkManager#init}: a(result) gets the purchase result code
 * (0 paid, any other code not paid), b(progress) the progress of a purchase.
 */
public interface c {
	void a(int result);

	void b(int progress);
}
