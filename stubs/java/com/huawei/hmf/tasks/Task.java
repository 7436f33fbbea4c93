// Stand-in for the Huawei push SDK (HMS Core), an outside service that no registry serves and that
// needs a Huawei device: it lets the app's code run, with only the members this app calls.
package com.huawei.hmf.tasks;

/** An already finished operation: successful when it has no exception. */
public class Task<T> {

    private final Exception mException;

    public Task(Exception exception) {
        mException = exception;
    }

    public boolean isSuccessful() {
        return mException == null;
    }

    public Exception getException() {
        return mException;
    }

    /** The task is finished, so the listener is called at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
