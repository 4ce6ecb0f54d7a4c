/*
 * Example: kit 3 of toy 1001 has id 10013, the tid kept in inventory.toyKits.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * One part of a toy: id is toyId * 10 + kitId, kitId runs from 1, dropRate is per 10000.
 */
public class OInfoToyKit extends BaseVo {
    public int id;
    public int kitId;
    public int toyId;
    public String name;
    public int dropRate;
}
