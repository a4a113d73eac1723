package app.Nornevia.listo;

import android.app.Activity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * The pro version, bought through the store's in-app billing. No license key is built in, so a
 * purchase counts only as the store reports it.
 */
public class Purchase implements BillingProcessor.IBillingHandler {

    static final String urunPro = "listo_pro";
    Activity activity;
    BillingProcessor bp;

    public Purchase(Activity activity) {
        this.activity = activity;
        bp = new BillingProcessor(activity, null, this);
    }

    public BillingProcessor getActive() {
        return bp;
    }

    public void setPurchase() {
        bp.purchase(activity, urunPro);
    }

    public boolean getControlLite() {
        return bp.isPurchased(urunPro);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingInitialized() {
    }
}
