/*
 * Holds the config and user objects that subclasses query; the constructor stores both references
 * as given.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OConfig;
import cn.bravelin.p2.model.vo.OUser;

public class BaseModel {

	protected OConfig config;
	protected OUser user;

	public BaseModel(OConfig config, OUser user) {
		this.config = config;
		this.user = user;
	}

}
