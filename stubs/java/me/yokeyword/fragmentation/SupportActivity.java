// Replacement for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
// only the members this app calls.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Activity that hosts SupportFragments. The back key goes to the top visible fragment first (and
 * up through its parents); only when none of them handles it does onBackPressedSupport run.
 */
public class SupportActivity extends AppCompatActivity {

    /** Adds the root fragment to the container, tagged with its class name. */
    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        Fragment fragment = (Fragment) toFragment;
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        for (Fragment f = activeFragment(getSupportFragmentManager()); f != null; f = f.getParentFragment()) {
            if (f instanceof ISupportFragment && ((ISupportFragment) f).onBackPressedSupport()) {
                return;
            }
        }
        onBackPressedSupport();
    }

    /** Called when no fragment handled the back key: closes the screen. */
    public void onBackPressedSupport() {
        finish();
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** The last added, resumed, not hidden SupportFragment, looking into its children first. */
    private static Fragment activeFragment(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof ISupportFragment && f.isResumed() && !f.isHidden()) {
                Fragment child = activeFragment(f.getChildFragmentManager());
                return child != null ? child : f;
            }
        }
        return null;
    }
}
