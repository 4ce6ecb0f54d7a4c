// Stand-in for the billing and statistics SDK (com.celtgame.sdk), which no registry serves.
package com.celtgame.sdk;

/**
 * The SDK's parameter manager; its lookups are those of {@link ManagerBase}.
 */
public class BulletinManager extends ManagerBase {
	private static final BulletinManager instance = new BulletinManager();

	public static BulletinManager getInstance() {
		return instance;
	}
}
