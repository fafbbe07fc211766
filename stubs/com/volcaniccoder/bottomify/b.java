/* Stand-in for the Bottomify library's item-selected listener (the code names it `b`). */
package com.volcaniccoder.bottomify;

public interface b {
    void a(BottomifyNavigationView.a item);
}
