package cn.bravelin.p2.model.vo;

import cn.bravelin.engine.core.BaseVo;

/**
 * The mystery store list from the server, handed on with event 1001.
 */
public class OUserStoreMystery extends BaseVo {
}
