package cn.bravelin.p2.model.constant;

/**
 * Toy state codes. DefaultGameModel.getFightToyList lists only toys whose state equals CODE_45.
 */
public class ToyStateConstants {
	
	public static final int CODE_42 = 42;
	public static final int CODE_44 = 44;
	public static final int CODE_45 = 45;
	public static final int CODE_0 = 0;
}
