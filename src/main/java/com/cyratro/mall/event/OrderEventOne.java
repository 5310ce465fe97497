package com.cyratro.mall.event;

/**
 * 全部订单
 *
 */
public class OrderEventOne {

}
