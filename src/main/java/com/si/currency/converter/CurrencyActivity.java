/*
 * Loads every currency row once into parallel models and rates lists whose indices match the
 * spinner positions. It then recomputes the converted amount whenever the amount text or either
 * spinner selection changes. The same cursor also backs the rate list, so it stays open until
 * onDestroy. A search dialog filters the models by country or code and reports the chosen country
 * back through onCountryChanged, which sets the spinner for that side and closes the dialog.
 */
package com.si.currency.converter;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

// Converts an amount between two currencies and lists every currency's rate for 1 EUR.
public class CurrencyActivity extends AppCompatActivity implements CountryChangeListener, AdapterView.OnItemSelectedListener {
    /**
     * The same list backs both spinners and the search dialog, so index i always means the
     * currency in row i.
     */
    private final ArrayList<SpinnerModel> models = new ArrayList<>();
    // Rate for 1 EUR of each model.
    private final ArrayList<Double> rates = new ArrayList<>();
    /**
     * The cursor is kept open because the list adapter reads from it.
     */
    private Cursor cursor;
    private EditText amount;
    private Spinner spinnerFrom;
    private Spinner spinnerTo;
    private TextView result;
    private AlertDialog searchDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);
        amount = findViewById(R.id.amount);
        spinnerFrom = findViewById(R.id.spinner_from);
        spinnerTo = findViewById(R.id.spinner_to);
        result = findViewById(R.id.result);

        // Ordering by _id keeps the cursor, models and rates in the same order as the resource
        // arrays.
        cursor = new CurrenciesDbHelper(this).getReadableDatabase().query("currencies", null, null, null, null, null, "_id");
        // Columns: _id, code, name, rate, flag.
        while (cursor.moveToNext()) {
            models.add(new SpinnerModel(cursor.getString(1), cursor.getString(2), cursor.getInt(4)));
            // The rate is stored as text, so it is parsed here once rather than on every
            // conversion.
            rates.add(Double.parseDouble(cursor.getString(3)));
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new CurrenciesSqlAdapter(this, cursor));
        spinnerFrom.setAdapter(new CustomSpinnerAdapter(this, R.layout.spinner_item, models, getResources()));
        spinnerTo.setAdapter(new CustomSpinnerAdapter(this, R.layout.spinner_item, models, getResources()));
        // From EUR, the first row, to USD, the second.
        spinnerTo.setSelection(1);
        spinnerFrom.setOnItemSelectedListener(this);
        spinnerTo.setOnItemSelectedListener(this);
        // convert runs on every edit, so the result follows each keystroke.
        amount.addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                convert();
            }
        });
        Utils.setCustomFontText(this, getString(R.string.path_font_calibri_bold), new ArrayList<TextView>(Arrays.asList(amount, result)));
    }

    // amount * rate(to) / rate(from); an empty amount or a lone "." shows nothing.
    private void convert() {
        String text = amount.getText().toString();
        // For example, 100 from GBP (0.8292) to JPY (163.06) gives 100 * 163.06 / 0.8292, which is
        // formatted to four decimals as 19664.7371.
        result.setText(text.isEmpty() || text.equals(".") ? "" : new DecimalFormat("0.0000").format(Double.parseDouble(text)
                * rates.get(spinnerTo.getSelectedItemPosition()) / rates.get(spinnerFrom.getSelectedItemPosition())));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        convert();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // Opens the search for the side of the button: rows whose country or code holds the typed text.
    public void onSearch(View button) {
        View view = getLayoutInflater().inflate(R.layout.dialog_search, null);
        // The last argument is true only for the search_from button, so the adapter knows which
        // side the pick belongs to.
        final CountrySearchAdapter adapter = new CountrySearchAdapter(models, this, this, button.getId() == R.id.search_from);
        RecyclerView list = view.findViewById(R.id.search_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ((EditText) view.findViewById(R.id.search_text)).addTextChangedListener(new AfterTextChanged() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both sides are lower-cased with Locale.ROOT, so matching ignores case and does
                // not depend on the device locale; an empty query matches every model.
                String query = s.toString().toLowerCase(Locale.ROOT);
                ArrayList<SpinnerModel> found = new ArrayList<>();
                for (SpinnerModel model : models) {
                    if (model.getCurrencyCountry().toLowerCase(Locale.ROOT).contains(query)
                            || model.getCurrencyCode().toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(model);
                    }
                }
                adapter.setListItems(found);
            }
        });
        // The dialog is kept so that onCountryChanged can dismiss it.
        searchDialog = new AlertDialog.Builder(this).setView(view).show();
    }

    @Override
    public void onCountryChanged(String country, boolean isCountryFrom) {
        // The country name is compared exactly, and the loop does not stop at a match, so with
        // duplicate names the last match is selected.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getCurrencyCountry().equals(country)) {
                (isCountryFrom ? spinnerFrom : spinnerTo).setSelection(i);
            }
        }
        // This relies on onSearch having set searchDialog before the adapter reports a pick.
        searchDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed here because the list adapter used it for the activity's whole
        // life.
        cursor.close();
        super.onDestroy();
    }

    /**
     * Gives the anonymous watchers empty before and during callbacks, so they implement only
     * afterTextChanged.
     */
    private abstract static class AfterTextChanged implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
