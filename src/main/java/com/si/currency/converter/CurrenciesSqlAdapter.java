/*
 * Binds each row of a database Cursor to the exchange list layout, showing code, name, flag
 * resource and rate. The cursor must supply columns named code, rate, flag and name. The rate is
 * read as a string and parsed to a double before formatting.
 */
package com.si.currency.converter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Adapter used to load data into the list view
 *
 */

public class CurrenciesSqlAdapter extends CursorAdapter {

    public CurrenciesSqlAdapter(Context context, Cursor c) {
        // Flag 0 turns off the auto-requery behaviour, so the cursor's content is shown as passed
        // in.
        super(context, c, 0);
    }

    // Set layout
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.single_exchange_list_item, parent, false);
    }

    // Connect data to layout.
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Initialize layout elements
        TextView country_code = view.findViewById(R.id.country_code);
        TextView country_name = view.findViewById(R.id.country_name);
        TextView amount_list = view.findViewById(R.id.amount_list);
        ImageView country_flag = view.findViewById(R.id.country_flag);
        // Fixed four decimals: a rate of "1.5" shows as 1.5000 and 0.123456 rounds to 0.1235.
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(country_code);
        textViews.add(country_name);
        textViews.add(amount_list);
        Utils.setCustomFontText(context, context.getString(R.string.path_font_calibri_bold), textViews);

        // Get values from database
        String ccode = cursor.getString(cursor.getColumnIndex("code"));
        String rate = cursor.getString(cursor.getColumnIndex("rate"));
        int flag = cursor.getInt(cursor.getColumnIndex("flag"));
        String cname = cursor.getString(cursor.getColumnIndex("name"));

        // Display values.
        country_code.setText(ccode);
        // A rate that is null or not numeric makes parseDouble throw, which aborts binding this
        // row.
        amount_list.setText(decimalFormat.format(Double.parseDouble(rate)));
        country_name.setText(cname);
        country_flag.setImageResource(flag);
    }
}
