// Stand-in for the Mobile Ads AdError: code, message, domain and cause.
package com.google.android.gms.ads;

public class a_2 {
    private final int code;
    private final String message;
    private final String domain;

    a_2(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int a() {
        return code;
    }

    public String b() {
        return message;
    }

    public String c() {
        return domain;
    }

    /**
     * Always null here; the Mobile Ads AdError can carry a cause.
     */
    public a_2 d() {
        return null;
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + ", Cause: null }";
    }
}
