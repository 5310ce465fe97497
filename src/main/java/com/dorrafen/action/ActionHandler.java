/*
 * Two-method contract for an object with start and stop calls; nothing here enforces their order.
 */
package com.dorrafen.action;

/**
 * Something the host starts and stops.
 */
public interface ActionHandler {
    void start();

    void stop();
}
