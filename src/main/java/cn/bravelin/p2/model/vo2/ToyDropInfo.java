/*
 * Example: kit 3 of toy 1001 with model 2 uses texture toy_2_1001_2, since the kit index there
 * counts from 0.
 */
package cn.bravelin.p2.model.vo2;

/**
 * A toy kit handed out: its texture is toy_(toyModel)_(toyId)_(kitId - 1).
 */
public class ToyDropInfo {
    public int id;
    public int kitId;
    public int toyId;
    public int toyModel;
    public String kitName;

    public ToyDropInfo(int id, int kitId, int toyId, int toyModel, String kitName) {
        this.id = id;
        this.kitId = kitId;
        this.toyId = toyId;
        this.toyModel = toyModel;
        this.kitName = kitName;
    }
}
