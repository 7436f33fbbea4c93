/*
 * Callback that a CustomScrollView calls with its new and old scroll offsets.
 */
package com.zalrelor.schoolenrollment.video.scroll;

public interface ScrollViewListener{
    void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
}
