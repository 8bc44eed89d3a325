// Stand-in for the MVP framework net.shandian.arms (not served by Maven Central): the model side of a screen.
package net.shandian.arms.mvp;

public interface IModel {
    /** Called by the presenter's onDestroy. */
    void onDestroy();
}
