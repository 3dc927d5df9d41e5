/*
 * Renders SpinnerModel items in a spinner, using one row layout for both the closed view and the
 * drop-down list. getView and getDropDownView both delegate to getCustomView. That method inflates
 * a new row on each call and ignores convertView. The list is held as a raw ArrayList, and each
 * element is cast to SpinnerModel when shown.
 */
package com.si.currency.converter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// Used to load data into spinners
public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    // Class variables
    LayoutInflater inflater;
    private Activity activity;
    private ArrayList data;
    /**
     * Holds the model of the row bound last, not the selected item, and is overwritten on every
     * getCustomView call.
     */
    public SpinnerModel spinnerValue = null;
    public Resources res;

    // Add data
    public CustomSpinnerAdapter(Activity activitySpinner, int textViewResourceId, ArrayList list, Resources resLocal) {
        super(activitySpinner, textViewResourceId, list);
        activity = activitySpinner;
        data = list;
        res = resLocal;
        // The inflater is obtained once from the activity and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // Connect data to spinner_item.xml
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.spinner_item, parent, false);
        // An element that is not a SpinnerModel throws ClassCastException here.
        spinnerValue = (SpinnerModel) data.get(position);
        TextView codeTxt = row.findViewById(R.id.amount_txt);
        TextView countryTxt = row.findViewById(R.id.currency_type);
        ImageView countryFlag = row.findViewById(R.id.country_flag);
        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(codeTxt);
        textViews.add(countryTxt);
        Utils.setCustomFontText(getContext(), getContext().getString(R.string.path_font_calibri_bold), textViews);
        // Get texts from model and display them
        codeTxt.setText(spinnerValue.getCurrencyCode());
        countryTxt.setText(spinnerValue.getCurrencyCountry());
        countryFlag.setImageResource(spinnerValue.getCountryFlag());

        // Return view
        return row;
    }

}
