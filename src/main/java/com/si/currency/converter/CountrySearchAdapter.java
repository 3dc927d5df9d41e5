/*
 * Shows currencies in a RecyclerView, each row filled with the code, country name and flag of one
 * SpinnerModel. Tapping a row sends that row's country and the isFrom flag, fixed at construction,
 * to the CountryChangeListener. setListItems swaps the backing list and redraws, and the click
 * handler reads whichever list is current at tap time.
 */
package com.si.currency.converter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class CountrySearchAdapter extends RecyclerView.Adapter<CountrySearchAdapter.CountriesViewHolder> {
    // Connect data.
    public ArrayList<SpinnerModel> list;
    public Context context;
    public CountryChangeListener listener;
    /**
     * Passed unchanged to every onCountryChanged call, so the listener knows which side (from or
     * to) the choice belongs to.
     */
    public boolean isFrom = false;

    public CountrySearchAdapter(ArrayList<SpinnerModel> list, Context context, CountryChangeListener listener, boolean isFrom) {
        this.list = list;
        this.context = context;
        this.listener = listener;
        this.isFrom = isFrom;
    }

    // Inflate the layout of single item.
    @Override
    public CountriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.single_country_search, parent, false);
        return new CountriesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CountriesViewHolder holder, int position) {
        SpinnerModel model = list.get(position);
        holder.txtCcode.setText(model.getCurrencyCode());
        holder.txtCname.setText(model.getCurrencyCountry());
        holder.imgFlag.setImageResource(model.getCountryFlag());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // Initializing item elements.
    public class CountriesViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgFlag;
        private TextView txtCname;
        private TextView txtCcode;

        public CountriesViewHolder(View v) {
            super(v);
            imgFlag = v.findViewById(R.id.img_flag);
            txtCname = v.findViewById(R.id.txt_c_name);
            txtCcode = v.findViewById(R.id.txt_c_code);

            ArrayList<TextView> views = new ArrayList<>();
            views.add(txtCcode);
            views.add(txtCname);
            Utils.setCustomFontText(v.getContext(), v.getContext().getString(R.string.path_font_calibri_bold), views);

            // Handle onClick events on click of any item (country chosen)
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, not when the row is bound, so the
                    // tap maps into the list most recently given to setListItems.
                    listener.onCountryChanged(list.get(getAdapterPosition()).getCurrencyCountry(), isFrom);
                }
            });
        }
    }

    // Set list to be displayed.
    public void setListItems(ArrayList<SpinnerModel> list) {
        this.list = list;
        // With no diff between the old and new lists, every visible row is rebound.
        notifyDataSetChanged();
    }


}
