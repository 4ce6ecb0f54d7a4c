/*
 * Declares toy queries that DefaultGameModel implements: the toys in state CODE_45 and a level row
 * per toy.
 */
package cn.bravelin.p2.model.model;

import cn.bravelin.p2.model.vo.OInfoToyLevel;
import cn.bravelin.p2.model.vo2.ToyUpgradeInfo;

import java.util.ArrayList;

public interface ToyQueryModel {

	ArrayList<ToyUpgradeInfo> getFightToyList();

	OInfoToyLevel getToyLevelInfo(int toyId, int toyLevel);

}
