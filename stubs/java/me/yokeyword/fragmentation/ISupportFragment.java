// Replacement for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
// only the members this app calls.
package me.yokeyword.fragmentation;

/**
 * A fragment that takes part in back-press dispatch: SupportActivity offers the back key to the
 * top visible one first, then to its parents.
 */
public interface ISupportFragment {

    /** True when the fragment handled the back key itself. */
    boolean onBackPressedSupport();
}
