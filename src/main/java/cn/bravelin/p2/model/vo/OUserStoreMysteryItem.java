package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * The mystery store item just sold, handed on with event 1002.
 */
public class OUserStoreMysteryItem extends BaseVo {
}
