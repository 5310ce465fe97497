/*
 * Empty event class; a subscriber can match it only by its type.
 */
package com.cyratro.mall.event;

public class OrderEventFive {

}
