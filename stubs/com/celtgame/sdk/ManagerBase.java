// Stand-in for the billing and statistics SDK (com.celtgame.sdk), which no registry serves.
// Online parameters: there are none, so each lookup answers the default that the caller passes.
package com.celtgame.sdk;

/**
 * Online parameter lookups.
 */
public class ManagerBase {
	public String getStringParam(String key, String def) {
		return def;
	}

	public int getIntParam(String key, int def) {
		return def;
	}
}
