// Replacement for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves:
// only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Permission requests as Observables. Permissions already granted answer at once; the missing
 * ones are asked for through a headless fragment, and answer when the system reports back.
 */
public class RxPermissions {

    static final String TAG = RxPermissions.class.getName();
    private static final int REQUEST_CODE = 42;

    private final Context mContext;
    private final FragmentManager mFragmentManager;

    public RxPermissions(@NonNull FragmentActivity activity) {
        mContext = activity;
        mFragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(@NonNull Fragment fragment) {
        mContext = fragment.requireActivity();
        mFragmentManager = fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One item: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        // With no permissions this emits true, because all on zero items is true; the library
        // instead throws IllegalArgumentException when no permission is given.
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /** One Permission per requested permission, in order. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            PermissionsFragment fragment = null;
            // Only the self-permission check decides here; the library also reports a permission
            // revoked by policy as not granted, without asking for it.
            for (String permission : permissions) {
                if (isGranted(permission)) {
                    results.add(Observable.just(new Permission(permission, true, false)));
                    continue;
                }
                if (fragment == null) {
                    fragment = fragment();
                }
                PublishSubject<Permission> subject = fragment.mSubjects.get(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.mSubjects.put(permission, subject);
                    missing.add(permission);
                }
                results.add(subject);
            }
            if (!missing.isEmpty()) {
                fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
            return Observable.concat(results);
        });
    }

    private PermissionsFragment fragment() {
        PermissionsFragment fragment = (PermissionsFragment) mFragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            mFragmentManager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }

    /** Headless fragment that asks the system and hands each answer to its waiting subject. */
    public static class PermissionsFragment extends Fragment {

        final Map<String, PublishSubject<Permission>> mSubjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = mSubjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED,
                        shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}
