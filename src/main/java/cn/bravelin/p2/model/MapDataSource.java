/*
 * Read-only view of map display data: footprint points along paths, map icons with unlock state,
 * and per-map flags.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.vo2.FooterInfo;
import cn.bravelin.p2.model.vo2.MapIconInfo;

import java.util.ArrayList;

public interface MapDataSource {
	/** 获取点阵 */
	ArrayList<FooterInfo> getPathPoints();

	/** 获取地图标志 */
	ArrayList<MapIconInfo> getMapIcons();

	/** 获取解锁标志 */
	ArrayList<Boolean> getUnlockFlags();
}
