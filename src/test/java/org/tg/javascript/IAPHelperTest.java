/*
 * Tests the billing helper from a freshly started game. The billing client answers on the main
 * looper, so where a test idles or runs one task decides what the script has heard. Purchases
 * reach the script as payVerifySuccess with sku and token, failures as payFail, and prices as
 * semicolon-joined sku:price pairs.
 */
package org.tg.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.android.billingclient.api.b;
import com.android.billingclient.api.f;
import com.android.billingclient.api.j;

import java.util.List;
import java.util.stream.Collectors;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IAPHelperTest extends GameTestBase {
    private static List<String> payments() {
        return log("CocosJS").stream().filter(line -> line.startsWith("cc.tgi.pay")).collect(Collectors.toList());
    }

    @Test
    public void startConnectsBilling() {
        assertTrue(ShadowToast.showedToast("BillingService connect Success!"));
    }

    @Test
    public void productInfoTellsPricesAndConsumesOwnedPurchases() {
        // The flag is static and cleared by the next buy flow, so it pays for exactly one
        // StartIAP.
        b.setNextFlowPaid(true);
        IAPHelper.StartIAP("no_ads");
        // Runs one queued task only; idle would also run the tasks it posts.
        shadowOf(getMainLooper()).runOneTask();
        // bought, and the purchase not yet handed to the game when the product info is asked for
        IAPHelper.ReqProductInfo("[\"coins_100\",\"no_ads\"]");
        idle();
        List<String> heard = log("CocosJS");
        // The owned purchase found while answering product info is handed over ahead of the price
        // list.
        assertTrue(heard.get(0).matches("cc\\.tgi\\.payVerifySuccess\\('no_ads','token-\\d+'\\);"));
        assertEquals("cc.tgi.productsInfoCallback('coins_100:$0.99;no_ads:$1.99');", heard.get(1));
        assertTrue(ShadowToast.showedToast("Request Sku Details Success!"));
        // then the flow's own update hands the same purchase over, and its consume finds it gone
        assertEquals(List.of("cc.tgi.payFail(7,true);"), heard.subList(2, heard.size()));
    }

    @Test
    public void productInfoOfUnknownSkusFails() {
        // gold_bar is not in the client's catalogue, so the details list comes back empty and is
        // reported as a failure.
        IAPHelper.ReqProductInfo("[\"gold_bar\"]");
        idle();
        assertTrue(ShadowToast.showedToast("Request Sku Details Failed!"));
        assertFalse(log("CocosJS").stream().anyMatch(line -> line.startsWith("cc.tgi.productsInfoCallback")));
    }

    @Test
    public void buyingPaysOnlyWhenPaid() {
        IAPHelper.StartIAP("coins_500");
        idle();
        assertEquals(List.of(), payments());

        b.setNextFlowPaid(true);
        IAPHelper.StartIAP("coins_500");
        idle();
        assertEquals(1, payments().size());
        assertTrue(payments().get(0).matches("cc\\.tgi\\.payVerifySuccess\\('coins_500','token-\\d+'\\);"));
    }

    @Test
    public void buyingUsesTheProductInfoAlreadyHeard() {
        IAPHelper.ReqProductInfo("[\"coins_100\",\"no_ads\"]");
        idle();
        b.setNextFlowPaid(true);
        IAPHelper.StartIAP("coins_100");
        idle();
        assertTrue(payments().get(0).matches("cc\\.tgi\\.payVerifySuccess\\('coins_100','token-\\d+'\\);"));
    }

    @Test
    public void failedPurchasesAndConsumesTellTheGame() {
        List<j> purchases = List.of(new j("coins_100", "token-unknown", 1));
        IAPHelper.getInstance().onPurchasesUpdated(new f(1), purchases);
        IAPHelper.getInstance().onPurchasesUpdated(new f(6), purchases);
        // With code 0 the unowned token goes on to consume, which answers 8, and this ends up as
        // the third line.
        IAPHelper.getInstance().onPurchasesUpdated(new f(0), purchases);
        idle();
        assertEquals(List.of("cc.tgi.payFail(5,false);", "cc.tgi.payFail(4,true);", "cc.tgi.payFail(7,true);"), payments());
    }

    @Test
    public void productInfoAskedWhileConnectingIsAnsweredOnceConnected() throws Exception {
        // Drops the singletons from startGame and only creates a new activity, with no idle, so
        // the connection answer is still queued.
        dropHelpers();
        Robolectric.buildActivity(AppActivity.class).create();
        IAPHelper.ReqProductInfo("[\"coins_100\"]");
        IAPHelper.ReqProductInfo("[\"no_ads\"]");
        assertTrue(ShadowToast.showedToast("BillingService is connecting,please try later!"));
        idle();
        // Only the first request made while connecting is answered once the connection answer
        // runs.
        assertEquals(List.of("cc.tgi.productsInfoCallback('coins_100:$0.99');"),
                log("CocosJS").stream().filter(line -> line.startsWith("cc.tgi.productsInfoCallback")).collect(Collectors.toList()));
    }
}
