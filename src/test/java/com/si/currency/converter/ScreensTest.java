/*
 * Robolectric tests drive CurrencyActivity through its views: typing amounts, moving spinners,
 * reading the rate list and using the search dialog, then checking the shown text. Another test
 * checks the splash screen's version label and the intent it starts. JUnit builds a new test
 * instance per test, so each test gets a freshly set-up activity with EUR to USD selected.
 */
package com.si.currency.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private final CurrencyActivity activity = Robolectric.buildActivity(CurrencyActivity.class).setup().get();

    private static String text(View parent, int id) {
        // The looper is idled before reading so that posted text updates have landed.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private String convert(String amount) {
        ((EditText) activity.findViewById(R.id.amount)).setText(amount);
        return result();
    }

    private String result() {
        return text(activity.getWindow().getDecorView(), R.id.result);
    }

    @Test
    public void splashShowsVersionThenOpensConverterUnpaid() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        String version = text(splash.getWindow().getDecorView(), R.id.txt_version);
        // The expected value adds the version name and code to the label, in the form label
        // 7.0(7).
        assertEquals(splash.getString(R.string.label_version) + " 7.0(7)", version);
        Intent next = AppLauncher.awaitNextStarted(splash);
        assertEquals(CurrencyActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so this passes only if the extra was explicitly set to false.
        assertFalse(next.getBooleanExtra("IS_PUR", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void convertsBetweenTheSelectedCurrencies() {
        // This is the default EUR to USD pair: 100 becomes 103.8900, so the USD rate divided by
        // the EUR rate is 1.0389.
        assertEquals("103.8900", convert("100"));
        ((Spinner) activity.findViewById(R.id.spinner_from)).setSelection(3);
        ((Spinner) activity.findViewById(R.id.spinner_to)).setSelection(2);
        assertEquals("19664.7371", result()); // GBP to JPY: 100 * 163.06 / 0.8292
        assertEquals("", convert(""));
        // A lone "." is shown as empty rather than parsed.
        assertEquals("", convert("."));
    }

    @Test
    public void listsEveryCurrencyWithItsRate() {
        ListView list = activity.findViewById(R.id.list);
        // Eight rows are expected, one per currency in the resources.
        assertEquals(8, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        // Row 2 is JPY, and its rate is shown to four decimals.
        assertEquals("JPY Japan 163.0600", text(row, R.id.country_code) + " " + text(row, R.id.country_name)
                + " " + text(row, R.id.amount_list));
    }

    @Test
    public void searchPicksACurrencyForTheToSide() {
        convert("100");
        activity.findViewById(R.id.search_to).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText query = dialog.findViewById(R.id.search_text);
        RecyclerView list = dialog.findViewById(R.id.search_list);
        query.setText("zzz");
        // No country or code contains "zzz", so the filter leaves the list empty.
        assertEquals(0, list.getAdapter().getItemCount());
        query.setText("usd");
        // "usd" matches only by code, ignoring case.
        assertEquals(1, list.getAdapter().getItemCount());
        query.setText("jap");
        assertEquals("Japan JPY", text(list, R.id.txt_c_name) + " " + text(list, R.id.txt_c_code));
        // Only one row is bound, so the lookups above read the Japan row.
        assertEquals(1, list.getChildCount());

        list.getChildAt(0).performClick();
        // The amount is still 100 from EUR: 100 * 163.06 / 1 gives 16306.0000, and picking the row
        // has also closed the dialog.
        assertEquals("16306.0000", result()); // still from EUR, now to JPY
        assertFalse(dialog.isShowing());
    }
}
