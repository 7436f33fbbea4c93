// Replacement for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
// only the members this app calls.
package me.yokeyword.fragmentation.anim;

/**
 * The transition style a SupportActivity / SupportFragment asks for. This app only loads roots and
 * shows/hides tabs, which the library does without animation, so no animation is carried here.
 */
public class FragmentAnimator {
}
