// Stand-in for the Play Billing BillingClient: connects at once; a small fixed catalogue; the buy flow answers
// unpaid (user cancelled) unless a test has called setNextFlowPaid(true); callbacks come on the main looper.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class b {
    private static final Map<String, String> CATALOGUE = Map.of("coins_100", "$0.99", "coins_500", "$3.99", "no_ads", "$1.99");

    private static boolean nextFlowPaid = false;
    private static int tokens = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<j> owned = new ArrayList<>();
    private final l listener;

    private b(l listener) {
        this.listener = listener;
    }

    /** For tests only: the next buy flow is paid. */
    public static void setNextFlowPaid(boolean paid) {
        nextFlowPaid = paid;
    }

    public static a a(Context context) {
        return new a();
    }

    public static class a {
        private l listener;

        public a a() {
            return this;
        }

        public a a(l listener) {
            this.listener = listener;
            return this;
        }

        public b b() {
            return new b(listener);
        }
    }

    public void a(d stateListener) {
        handler.post(() -> stateListener.a(new f(0)));
    }

    /**
     * Ignores the sku type and returns every owned purchase; Play Billing returns only purchases
     * of that type.
     */
    public j.a a(String skuType) {
        return new j.a(new ArrayList<>(owned));
    }

    public void a(n params, o detailsListener) {
        List<m> details = new ArrayList<>();
        for (String sku : params.skus) {
            if (CATALOGUE.containsKey(sku)) {
                details.add(new m(sku, CATALOGUE.get(sku)));
            }
        }
        handler.post(() -> detailsListener.a(new f(0), details));
    }

    public void a(h params, i consumeListener) {
        boolean consumed = owned.removeIf(purchase -> purchase.b().equals(params.token));
        handler.post(() -> consumeListener.a(new f(consumed ? 0 : 8), params.token));
    }

    /**
     * Shows no purchase screen and ignores the activity; Play Billing opens its own screen.
     */
    public f a(Activity activity, e params) {
        if (nextFlowPaid) {
            nextFlowPaid = false;
            j purchase = new j(params.sku.a(), "token-" + ++tokens, 1);
            owned.add(purchase);
            handler.post(() -> listener.onPurchasesUpdated(new f(0), List.of(purchase)));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(new f(1), null));
        }
        return new f(0);
    }
}
