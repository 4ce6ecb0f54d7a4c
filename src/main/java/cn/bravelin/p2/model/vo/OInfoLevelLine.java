/*
 * A level's route, adding a speed setting to the id, key points and path of OBaseLine.
 */
package cn.bravelin.p2.model.vo;

public class OInfoLevelLine extends OBaseLine {
    public ODeltaParam speed;
}
