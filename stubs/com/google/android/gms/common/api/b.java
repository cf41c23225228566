// Stand-in for the Play services ApiException, with its status code.
package com.google.android.gms.common.api;

public class b extends Exception {
    public b(int statusCode, String message) {
        super(statusCode + ": " + message);
    }
}
