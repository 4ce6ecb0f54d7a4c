/*
 * Map configuration: route data plus its name, the stars needed to unlock it and a virtual cost.
 */
package cn.bravelin.p2.model.vo;

public class OInfoMap extends OBaseLine {
    public int unlockStar;
    public String name;
    public int virtualCost;
}
