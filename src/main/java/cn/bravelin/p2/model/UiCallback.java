package cn.bravelin.p2.model;

/**
 * Operations the model side can call on a screen: messages, loading state, item state and resets.
 */
public interface UiCallback {
	/** 显示提示信息 */
	void showMessage(String msg);

	/** 设置加载状态 */
	void setLoading(boolean value);

	/** 设置条目状态 */
	void setItemState(int id, boolean ok);

	/** 刷新UI */
	void refresh();

	/** 清理界面 */
	void clearView();

	/** 选择index */
	void selectIndex(int index);

	/** 复位 */
	void reset();
}
