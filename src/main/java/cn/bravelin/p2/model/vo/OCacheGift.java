/*
 * Plain data row; rewards lists the gift's items as OUserItem entries, and from and to apply to
 * type 83.
 */
package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

import java.util.ArrayList;

/**
 * A gift offered by the server. Type 82 is always offered, type 83 only from hour "from" to hour
 * "to".
 */
public class OCacheGift extends BaseVo {
    public int id;
    public int giftType;
    public int from;
    public int to;
    public ArrayList<OUserItem> rewards;
}
