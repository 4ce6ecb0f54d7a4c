/*
 * Modifier listener whose a queues the given entity for removal through UiRoot rather than
 * detaching it directly; b does nothing.
 */
package cn.bravelin.p2.ui;

class SpriteRemovalListener implements org.andengine.entity.modifier.q {

	// 动画结束后移除文本
	@Override
	public void a(org.andengine.util.modifier.i<org.andengine.entity.c> modifier, org.andengine.entity.c entity) {
		UiRoot.getInstance().queueRemoval(entity);
	}

	@Override
	public void b(org.andengine.util.modifier.i<org.andengine.entity.c> modifier, org.andengine.entity.c entity) {
	}

}
