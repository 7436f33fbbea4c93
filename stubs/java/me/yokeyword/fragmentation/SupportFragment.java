// Replacement for the Fragmentation library (me.yokeyword.fragmentation), which no registry serves:
// only the members this app calls.
package me.yokeyword.fragmentation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Fragment with lazy initialisation: onLazyInitView runs once per view, the first time the
 * fragment is visible (not hidden, nor any of its parents) after its activity is created. Child
 * fragments are kept in the child FragmentManager, tagged with their class names.
 */
public class SupportFragment extends Fragment implements ISupportFragment {

    protected FragmentActivity _mActivity;

    private boolean mActivityCreated;
    private boolean mLazyInited;
    private Bundle mSavedInstanceState;

    @Override
    public void onAttach(Context context) {
        // Set before super, so that onAttach(Activity) overrides can already use it.
        _mActivity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivityCreated = true;
        mSavedInstanceState = savedInstanceState;
        // Posted, as the library does, so that it runs after the current fragment transaction.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tryLazyInit();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            tryLazyInit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mActivityCreated = false;
        mLazyInited = false;
    }

    /** Called once, when the fragment is first visible. */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    /** Adds all fragments to the container and hides all but the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment fragment = (Fragment) toFragments[i];
            ft.add(containerId, fragment, fragment.getClass().getName());
            if (i != showPosition) {
                ft.hide(fragment);
            }
        }
        ft.commitNowAllowingStateLoss();
    }

    /** Shows showFragment and hides hideFragment, two different child fragments. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        getChildFragmentManager().beginTransaction().show((Fragment) showFragment)
                .hide((Fragment) hideFragment).commitNowAllowingStateLoss();
    }

    @SuppressWarnings("unchecked")
    public <T extends ISupportFragment> T findChildFragment(Class<T> fragmentClass) {
        return (T) getChildFragmentManager().findFragmentByTag(fragmentClass.getName());
    }

    private void tryLazyInit() {
        if (mLazyInited || !mActivityCreated) {
            return;
        }
        for (Fragment f = this; f != null; f = f.getParentFragment()) {
            if (f.isHidden()) {
                return;
            }
        }
        mLazyInited = true;
        onLazyInitView(mSavedInstanceState);
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof SupportFragment) {
                ((SupportFragment) child).tryLazyInit();
            }
        }
    }
}
