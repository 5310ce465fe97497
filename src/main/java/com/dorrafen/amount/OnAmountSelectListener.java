/*
 * Callback with one method that receives the chosen amount as a string.
 */
package com.dorrafen.amount;

/**
 * Hears a newly chosen amount of an AmountListFragment.
 */
public interface OnAmountSelectListener {
    void onAmountSelected(String amount);
}
