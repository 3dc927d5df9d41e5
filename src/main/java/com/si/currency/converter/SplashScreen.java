/*
 * Shows a splash screen with the app version while the billing library connects. When billing
 * reports it is initialized, it checks whether the product named by purchase_id is owned. It then
 * starts CurrencyActivity with that result as the boolean extra "IS_PUR" and finishes. The
 * BillingProcessor created in onCreate is the one the callback queries.
 */
package com.si.currency.converter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import java.util.ArrayList;
import java.util.Locale;

// Show this activity until billing is initialized.
public class SplashScreen extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    private BillingProcessor bp = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is created.
        setTheme(R.style.SplashTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        bp = new BillingProcessor(SplashScreen.this, getString(R.string.google_licence_key), getString(R.string.merchant_id), this);
        bp.initialize(); // binds
        // The returned details are not stored; ownership is checked again in onBillingInitialized.
        bp.getPurchaseTransactionDetails(getString(R.string.purchase_id));
        TextView txtVersion = findViewById(R.id.txt_version);
        // Show version
        try {
            PackageManager manager = getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(getPackageName(), 0);
            String version = packageInfo.versionName;
            // With versionName "7.0" and versionCode 7, the text is the version label followed by
            // "7.0(7)".
            txtVersion.setText(String.format(Locale.getDefault(), "%s %s(%s)", getString(R.string.label_version), version, packageInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version text keeps whatever the layout set.
            e.printStackTrace();
        }
        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(txtVersion);
        Utils.setCustomFontText(SplashScreen.this, SplashScreen.this.getString(R.string.path_font_calibri_bold), textViews);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Nothing here starts CurrencyActivity, so only onBillingInitialized moves past the splash.
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {
        Intent i = new Intent(SplashScreen.this, CurrencyActivity.class);
        if (bp.isPurchased(getString(R.string.purchase_id))) {
            i.putExtra("IS_PUR", true);
        } else {
            i.putExtra("IS_PUR", false);
        }
        startActivity(i);
        // Finishing removes the splash from the back stack, so pressing back in CurrencyActivity
        // does not return here.
        finish();
    }
}
