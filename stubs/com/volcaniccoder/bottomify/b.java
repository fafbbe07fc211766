/*
 * Stand-in for the Bottomify library's item-selected listener (not served by any registry; the
 * code names it `b`): told the item that the user (or selectItem) selected.
 */
package com.volcaniccoder.bottomify;

public interface b {
    void a(BottomifyNavigationView.a item);
}
