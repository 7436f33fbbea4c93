package com.zalrelor.schoolenrollment.util.dropdownmenu;

/**
 * Callback for a finished choice in the filter bar: the tab position, the title to show and the
 * chosen value.
 */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
