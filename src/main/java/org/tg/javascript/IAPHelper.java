/*
 * Runs in-app purchases through the Play Billing client: fetching product details, starting
 * purchase flows and handling their results, with outcomes reported to the script side through
 * cc.tgi callbacks. Static ReqProductInfo and StartIAP post to the UI thread and reach the
 * singleton, which is also registered with the client as the purchases listener. A command that
 * arrives while the client is not connected is parked in nextCommand and nextCommandData, a
 * connection is started, and the connection callback replays it once. Product details fetched by
 * reqProductInfo are cached in skuDetailsList so startIAP can start a flow without a second query.
 */
package org.tg.javascript;

import android.view.Gravity;
import android.widget.Toast;

import com.android.billingclient.api.b;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements l so that this instance can be registered with the billing client in
 * initBillingClient and receive onPurchasesUpdated.
 */
public class IAPHelper implements l {

    private static IAPHelper mInstace = null;
    static private AppActivity mainActive = null;


    public void init(AppActivity theActive) {
        mainActive = theActive;
        initBillingClient();
    }


    public static void ReqProductInfo(final String productIdList){
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IAPHelper.getInstance().reqProductInfo(productIdList);
            }
        });
    }

    public static void StartIAP(final String productId){
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                IAPHelper.getInstance().startIAP(productId);
            }
        });
    }

    /**
     * 0 before any attempt or after the disconnect callback, 1 while a connection attempt is
     * pending, 2 after the attempt reported code 0.
     */
    private int connectStatus = 0;
    /**
     * A single slot: only one command can wait for the connection, and later ones get a toast and
     * are dropped.
     */
    private String nextCommand = null;
    private String nextCommandData = null;

    /**
     * Returns true only when connected. For example, StartIAP("a") at status 0 parks "a" and
     * starts connecting; StartIAP("b") before the callback shows a toast and "b" is lost; both
     * return false.
     */
    private boolean checkConnectAndDo(String command,String data){
        if (connectStatus != 2) {
            if (nextCommand == null) {
                nextCommand = command;
                nextCommandData = data;
                initBillingClient();
            }else{
                Toast hints = Toast.makeText(mainActive, "BillingService is connecting,please try later!", Toast.LENGTH_SHORT);
                hints.setGravity(Gravity.CENTER, 0, 0);
                hints.show();
            }
            return false;
        }
        return true;
    }

    private b billingClient = null;

    /**
     * JSON array text of product IDs; once non-null it makes later reqProductInfo calls return
     * immediately, so product info is requested only once.
     */
    private String productIds = null;
    private List<m> skuDetailsList = null;
    private void reqProductInfo(String checkProductIds) {
        if (productIds != null) {
            return;
        }
        // Set before checkProducts because that method handles existing purchases only while
        // productIds is non-null.
        productIds = checkProductIds;

        checkProducts();

        if (!checkConnectAndDo("reqProductInfo", productIds)) {
            // Cleared so the replayed command can pass the guard above once the connection is up.
            productIds = null;
            return;
        }
        try {
            // Expects text such as ["gem_10","gem_50"]; malformed text is caught below and only
            // printed, leaving productIds set.
            JSONArray jsonarr = new JSONArray(productIds);

            List<String> skuList = new ArrayList<String>();
            for (int i = 0; i < jsonarr.length(); i++) {
                skuList.add(jsonarr.getString(i));
            }

            n.a params = n.c();

            // 添加 List 到 SkuDetailsParams
            params.a(skuList).a("inapp");
            billingClient.a(params.a(),
                    new o() {
                        @Override
                        public void a(f billingResult,
                                                         List<m> skuDetailsList) {

                            // Results with a non-zero code or a null list are ignored without any
                            // report to the script.
                            if (billingResult.a()==0 && skuDetailsList!=null){

                                if (skuDetailsList.size() == 0){
                                    mainActive.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast hints = Toast.makeText(mainActive, "Request Sku Details Failed!", Toast.LENGTH_SHORT);
                                            hints.setGravity(Gravity.CENTER, 0, 0);
                                            hints.show();
                                        }
                                    });
                                }else{
                                    mainActive.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast hints = Toast.makeText(mainActive, "Request Sku Details Success!", Toast.LENGTH_SHORT);
                                            hints.setGravity(Gravity.CENTER, 0, 0);
                                            hints.show();
                                        }
                                    });
                                    // IAPHelper.this is needed because the callback parameter
                                    // shadows the field of the same name.
                                    IAPHelper.this.skuDetailsList = skuDetailsList;
                                    // Joins each entry's a() and c() values as pairs separated by
                                    // semicolons; entries giving ("x","1") and ("y","2") produce
                                    // "x:1;y:2", which is passed inside single quotes to
                                    // productsInfoCallback.
                                    String productsInfo = "";
                                    for (m skuDetails
                                            : skuDetailsList) {
                                        String sku = skuDetails.a();
                                        String price = skuDetails.c();
                                        if (productsInfo.length() > 0) {
                                            productsInfo += ";";
                                        }
                                        productsInfo += sku + ":" + price;
                                    }
                                    AppActivity.evalString(String.format("cc.tgi.productsInfoCallback('%s');", productsInfo));
                                }

                            }
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes each purchase returned by billingClient.a("inapp") to handlePurchase, but only while
     * productIds is set.
     */
    private void checkProducts(){

        j.a purchasesResult = billingClient.a("inapp");

        if (productIds != null) {
            List<j> purchases = purchasesResult.a();
            if (purchases != null) {
                for (j purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        }
    }
    /**
     * Only purchases whose c() is 1 are handled; their b() value builds the h parameters, and the
     * callback reports payVerifySuccess with a() and b() on code 0, or payFail with 7 on any other
     * code.
     */
    void handlePurchase(final j purchase) {
        if (purchase.c() == 1) {
            h consumeParams = h.c()
                    .a(purchase.b())
                    .a();

            billingClient.a(consumeParams, new i() {
                @Override
                public void a(f billingResult, String purchaseToken) {
                    String jscall = billingResult.a() == 0
                            ? String.format("cc.tgi.payVerifySuccess('%s','%s');",purchase.a(),purchase.b())
                            : String.format("cc.tgi.payFail(%d,true);",7);
                    AppActivity.evalString(jscall);
                }
            });
        }
    }



    /**
     * One script call per purchase in the list: code 0 sends each to handlePurchase, code 1
     * reports payFail(5,false), any other code payFail(4,true); a null list produces no call.
     */
    @Override // com.android.billingclient.api.l
    public void onPurchasesUpdated(f billingResult, List<j> purchases) {
        if (billingResult.a() == 0 && purchases != null) {
            for (j purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.a() == 1) {
            if (purchases != null) {
                for (j purchase : purchases) {
                    AppActivity.evalString(String.format("cc.tgi.payFail(%d,false);",5));
                }
            }
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            if (purchases != null) {
                for (j purchase : purchases) {
                    AppActivity.evalString(String.format("cc.tgi.payFail(%d,true);",4));
                }
            }
            // Handle any other error codes.
        }
    }

    /**
     * Builds the client once with this instance as its listener; status 1 is set before the
     * connect call so that repeated calls during a pending attempt return early.
     */
    private void initBillingClient() {

        if (billingClient == null) {
            billingClient = b.a(mainActive)
                    .a()
                    .a(this)
                    .b();
        }


        if (connectStatus == 1) return;
        connectStatus = 1;


        billingClient.a(new d() {
            @Override
            public void a(f billingResult) {
                if (billingResult.a() == 0) {
                    // The BillingClient is ready. You can query purchases here.
                    connectStatus = 2;

                    // The replay runs on the UI thread; because status is already 2, the replayed
                    // command runs instead of being parked again, and the slot is cleared
                    // afterwards so a later command can use it.
                    if (IAPHelper.this.nextCommand != null) {
                        mainActive.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (IAPHelper.this.nextCommand.equals("reqProductInfo")) {
                                    IAPHelper.this.reqProductInfo(IAPHelper.this.nextCommandData);
                                }else if(IAPHelper.this.nextCommand.equals("startIAP")){
                                    IAPHelper.this.startIAP(IAPHelper.this.nextCommandData);
                                }
                                if (!IAPHelper.this.nextCommand.equals("reqProductInfo") && productIds != null && skuDetailsList==null) {
                                    IAPHelper.this.reqProductInfo(productIds);
                                }
                                IAPHelper.this.nextCommand = null;
                            }
                        });
                    }

                    mainActive.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast hints = Toast.makeText(mainActive, "BillingService connect Success!", Toast.LENGTH_SHORT);
                            hints.setGravity(Gravity.CENTER, 0, 0);
                            hints.show();
                        }
                    });
                }
            }

            // Resets to 0 and discards any parked command, so the next request starts a new
            // connection through checkConnectAndDo.
            @Override
            public void a() {
                // Try to restart the connection on the next request to
                // Google Play by calling the startConnection() method.
                connectStatus = 0;
                IAPHelper.this.nextCommand = null;
                mainActive.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast hints = Toast.makeText(mainActive, "BillingService connect failed!", Toast.LENGTH_SHORT);
                        hints.setGravity(Gravity.CENTER, 0, 0);
                        hints.show();
                    }
                });
            }
        });



    }

    /**
     * Posted to the UI thread because it is also reached from the query callback in startIAP;
     * builds the flow parameters from the given product details and passes them to
     * billingClient.a.
     */
    private void IAPing(final m skuDetails){
        mainActive.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 创建 BillingFlowParams 并设置刚查询到的产品信息
                e flowParams = e.k()
                        .a(skuDetails)
                        .a();

                // 启动付款流程
                billingClient.a(mainActive, flowParams);
            }
        });
    }

    /**
     * Uses the cached details when the ID is found, e.g. "gem_10" after reqProductInfo; otherwise
     * queries that single ID and starts the flow with the first returned entry, showing a toast if
     * the list is empty.
     */
    private void startIAP(final String productId){
        if (!checkConnectAndDo("startIAP",productId)) {
            return;
        }

        if (skuDetailsList != null) {

            m checkSku = null;
            for (m skuDetails
                    :skuDetailsList) {
                if (skuDetails.a().equals(productId)) {
                    checkSku = skuDetails;
                    break;
                }
            }
            if (checkSku != null) {
                IAPing(checkSku);
                return;
            }
        }

        List<String> skuList = new ArrayList<String>();
        skuList.add(productId);
        n.a params = n.c();

        // 添加 List 到 SkuDetailsParams
        params.a(skuList).a("inapp");
        billingClient.a(params.a(),
                new o() {
                    @Override
                    public void a(f billingResult,
                                                     List<m> skuDetailsList) {

                        if (billingResult.a()==0 && skuDetailsList!=null){

                            if (skuDetailsList.size() == 0){
                                mainActive.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast hints = Toast.makeText(mainActive, "Request Sku Details Failed!", Toast.LENGTH_SHORT);
                                        hints.setGravity(Gravity.CENTER, 0, 0);
                                        hints.show();
                                    }
                                });
                            }else{
                                IAPing(skuDetailsList.get(0));
                            }

                        }
                    }
                });

    }



    public void onResume() {
    }


    /**
     * Creates the instance on first call, with no locking.
     */
    public static IAPHelper getInstance() {
        if (mInstace == null) {
            mInstace = new IAPHelper();
        }
        return mInstace;
    }
}
