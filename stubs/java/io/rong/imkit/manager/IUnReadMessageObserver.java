// Stand-in for the RongCloud IM SDK (io.rong): keeps state in memory; there is no IM cloud here.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
