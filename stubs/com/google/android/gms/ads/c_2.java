// Stand-in for the Mobile Ads AdListener.
package com.google.android.gms.ads;

public abstract class c_2 {
    public void a(l error) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
