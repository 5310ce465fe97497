package com.cyratro.mall.event;

/**
 * 刷新购物车
 *
 */
public class CartEvent {

}
