// Replacement for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
// only the members this app calls.
package me.yokeyword.fragmentation.anim;

/** The horizontal transition style, as returned by the app's onCreateFragmentAnimator. */
public class DefaultHorizontalAnimator extends FragmentAnimator {
}
