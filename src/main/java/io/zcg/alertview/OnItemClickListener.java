/*
 * Callback for a tap on an AlertView button, called after the AlertView has already been
 * dismissed.
 */
package io.zcg.alertview;

public interface OnItemClickListener {

    /**
     * o is the AlertView; position counts the destructive buttons, then the others, from 0. The
     * cancel button is -1.
     */
    void onItemClick(Object o, int position);
}
