/*
 * A plain data holder with one public field and no behaviour.
 */
package cn.bravelin.engine.ui;

/**
 * One tutorial step of FteManager: the path of the button to press, as FteManager.getNodeKey builds
 * it ("root->0:name->2:btn").
 */
public class FTERecord {
	public String buttonKey;
}
