// Stand-in for the Play services OnSuccessListener.
package com.google.android.gms.e;

public interface e<T> {
    void a(T result);
}
