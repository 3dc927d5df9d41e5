/*
 * Creates the currencies.db SQLite database with one currencies table and fills it from parallel
 * resource arrays of codes, countries, rates and flag drawables, one row per array index. The rows
 * are inserted only when the database is first created. CurrencyActivity reads them back ordered
 * by _id, so the array order becomes the display order. Rates are stored as text and parsed by the
 * reader.
 */
package com.si.currency.converter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Holds the currencies table, filled on first open from the arrays in currencies.xml.
public class CurrenciesDbHelper extends SQLiteOpenHelper {
    private final Resources res;

    public CurrenciesDbHelper(Context context) {
        super(context, "currencies.db", null, 1);
        res = context.getResources();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Because _id is an INTEGER PRIMARY KEY that the inserts leave out, SQLite numbers the
        // rows in insertion order.
        db.execSQL("CREATE TABLE currencies (_id INTEGER PRIMARY KEY, code TEXT, name TEXT, rate TEXT, flag INTEGER)");
        String[] codes = res.getStringArray(R.array.currency_codes);
        String[] countries = res.getStringArray(R.array.currency_countries);
        String[] rates = res.getStringArray(R.array.currency_rates);
        TypedArray flags = res.obtainTypedArray(R.array.currency_flags);
        // The code array sets the row count, and the other three arrays are read at the same
        // index, so they must be at least as long.
        for (int i = 0; i < codes.length; i++) {
            // getResourceId returns 0 for an entry that holds no resource id.
            db.execSQL("INSERT INTO currencies (code, name, rate, flag) VALUES (?, ?, ?, ?)",
                    new Object[]{codes[i], countries[i], rates[i], flags.getResourceId(i, 0)});
        }
        // The TypedArray is released only after the loop, because getResourceId needs it.
        flags.recycle();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
