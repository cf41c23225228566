// Stand-in for the Play services Task: already complete, with a result or an exception; listeners are called at once.
package com.google.android.gms.e;

import android.app.Activity;

public class h<T> {
    private final T result;
    private final Exception exception;

    public h(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public void a(Activity activity, c<T> listener) {
        listener.a(this);
    }

    public <X extends Throwable> T a(Class<X> type) throws X {
        if (type.isInstance(exception)) {
            throw type.cast(exception);
        }
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public void a(e<? super T> listener) {
        if (exception == null) {
            listener.a(result);
        }
    }
}
