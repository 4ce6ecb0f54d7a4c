/*
 * Shows a randomly chosen tip in its txtTip field and picks a new one each time displayTime
 * passes. startTips must run before the first update, since it creates the tip list that update
 * draws from.
 */
package cn.bravelin.p2.ui;

import java.util.ArrayList;

/**
 * 随机轮换显示的提示语面板
 * 
 *
 */
public class TipTextPanel extends ModelPanel {

	public static final int CATEGORY_INTRO = 0;
	public static final int CATEGORY_TOY = 1;
	public static final int CATEGORY_FAILURE = 2;

	public static final String[][] TIPS = {
			new String[] { "听说贝克汉姆只能玩到20关", "玩过此游戏的人都会变的又美又有钱", "据说善良的人才能在游戏中捡到礼包" },
			new String[] { "集齐6个组件就可以组装玩偶", "有玩偶助战，过关更容易", "金牌玩偶加成属性更高", "升级玩偶可提高属性加成", "速度太快，那就试试减速玩偶",
					"你知道吗，有的玩偶可增加钻石掉落哦", "其实，计时关卡用加速玩偶胜算更大", "使用加分玩偶更容易获得金牌", "计时时间不够用，快用加时玩偶",
					"“时间暂停”魔法可使轨道暂停一会", "“轨道回流”魔法可使轨道回流一段", "组装指定颜色玩偶可得到更多分数哦", "连击次数越多，分数越高", "Boss关卡可掉落玩偶组件",
					"每日登录都有奖励，一般人我不告诉他", "魔法也可在背包中用钻石购买", "关卡中掉落的礼包你捡到了吗？" },
			new String[] { "这么快就挂了，好不甘心啊！", "这明显不是我的水平嘛！", } };

	private float elapsed;
	private float displayTime;
	private ArrayList<String> tipList;

	/**
	 * Tips of all given categories are merged, so {0, 2} gives 3 + 2 = 5 tips. A repeated category
	 * doubles its tips' chance, and no categories leaves an empty list that makes the first pick
	 * throw.
	 */
	public void startTips(float time, int[] categories) {
		this.displayTime = time;
		tipList = new ArrayList<String>();
		for (int category : categories) {
			for (int i = 0; i < TIPS[category].length; i++)
				tipList.add(TIPS[category][i]);
		}
		showRandomTip();
	}

	@Override
	protected void update(float lapse) {
		super.update(lapse);

		elapsed += lapse;
		if (elapsed >= displayTime) {
			showRandomTip();
		}
	}

	private void showRandomTip() {
		elapsed = 0.0f;
		int num = (int) (Math.random() * tipList.size());
		this.showTextPanel("txtTip", tipList.get(num));
	}
}
