package cn.bravelin.p2.model.api.cfg;

import org.json.JSONObject;

/**
 * Receives the answer of {@link NewVersion}.
 */
public interface NewVersionListener {
	/**
	 * @param resp the newer config ({"version", "cfg"}), or null when there is none or the
	 *            request failed
	 */
	void onConfigFetched(JSONObject resp);
}
