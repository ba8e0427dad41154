package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.ViewGroup;

import deezer.android.googleinappbilling.IabHelper;

/**
 * The in-app purchase screen (the purchase link opens it with what to sell): a user without an
 * email address is first asked for one; otherwise the wait screen shows while the store is asked
 * to sell the product, then the result: a success, a failure that may be tried again, or a final
 * failure. A purchase the user cancels in the store just closes the screen.
 */
public final class InAppPurchaseActivity extends HostActivity implements ResultState.ActionHandler, EmailViewModel {
    private InAppPurchaseData purchase;
    private ResultState result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        purchase = getIntent().getParcelableExtra("inapp_purchase_data");
        invalidateHeader();
        if (purchase == null) {
            finish();
        } else if (TextUtils.isEmpty(getEmail())) {
            InappPurchaseMandatoryEmailBinding email = show(R.layout.fragment_inapp_purchase_mandatory_email);
            email.setViewModel(this);
        } else {
            buy();
        }
    }

    private static String getEmail() {
        UserData user = AppComponents.getPreferences(deezer.android.app.DZMidlet.instance).getDataStore().userData;
        return user == null ? null : user.email;
    }

    /** Shows the step's layout in the screen, in place of the step before. */
    private <T extends ViewDataBinding> T show(@LayoutRes int layout) {
        ViewGroup content = (ViewGroup) findViewById(R.id.content);
        content.removeAllViews();
        T binding = LayoutBinder.inflate(getLayoutInflater(), layout, content);
        content.addView(binding.root);
        return binding;
    }

    /** The wait screen, while the store answers. */
    private void buy() {
        PurchaseLoaderModel wait = new PurchaseLoaderModel();
        wait.loading = true;
        InAppPurchaseLoaderBinding loader = show(R.layout.fragment_inapp_purchase_loader);
        loader.setModel(wait);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                onPurchased(IabHelper.purchase(purchase.pageId, purchase.developerPayload));
            }
        });
    }

    private void onPurchased(PurchaseResult answer) {
        if (isFinishing()) {
            return;
        }
        if (answer.code == IabHelper.BILLING_RESPONSE_RESULT_USER_CANCELED) {
            finish();
            return;
        }
        if (answer.isSuccess()) {
            result = new ResultState(0);
            result.email = getEmail();
        } else {
            // the store could not be reached or failed: it may work again
            boolean mayRetry = answer.code == IabHelper.BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE
                    || answer.code == IabHelper.BILLING_RESPONSE_RESULT_ERROR;
            result = new ResultState(mayRetry ? 1 : 2);
            result.hasBadge = true;
        }
        InappPurchaseResultBinding screen = show(R.layout.fragment_inapp_purchase_result);
        screen.setState(result);
        screen.setActionHandler(this);
    }

    @Override
    protected ScreenController getScreenController() {
        return new TextHeaderPage(this, purchase != null && purchase.productLabel != null
                ? purchase.productLabel : Strings.get("title.offer"));
    }

    /** Retry tries the purchase again; start (after a success) and OK close the screen. */
    @Override
    public void onPrimaryClick() {
        if (result != null && result.kind == 1) {
            buy();
        } else {
            finish();
        }
    }

    @Override
    public void onSecondaryClick() {
        finish();
    }

    /** Without an email address there is no purchase: the user adds one to the account first. */
    @Override
    public void onOkClick() {
        finish();
    }
}
