/*
 * Empty event class with no fields; only its type carries meaning.
 */
package com.cyratro.mall.event;

public class AddressEvent {

}
