/*
 * Game-facing model type that adds nothing beyond InfoQueryModel's members.
 */
package cn.bravelin.p2.model;

import cn.bravelin.p2.model.model.InfoQueryModel;

public interface GameModel extends InfoQueryModel {
}
