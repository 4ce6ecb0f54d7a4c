/*
 * Sends one API request, passing the API object as handler so its ack receives the reply.
 */
package cn.bravelin.p2.model.api;

import cn.bravelin.engine.net.HttpRequester;

class ApiRequestRunner implements Runnable {
	final BaseAPI api;

	/**
	 * 构造函数
	 * 
	 * @param api API
	 */
	ApiRequestRunner(BaseAPI api) {
		this.api = api;
	}

	@Override
	public void run() {
		HttpRequester.send(api.getUrl(), api.params, api);
	}
}
