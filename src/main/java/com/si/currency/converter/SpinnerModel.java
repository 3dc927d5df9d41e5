/*
 * Holds one currency's code, country name and flag drawable id. CurrencyActivity builds one per
 * database row and hands the list to the spinner and search adapters.
 */
package com.si.currency.converter;

// One currency as the spinners and the search list show it.
public class SpinnerModel {
    private final String currencyCode;
    private final String currencyCountry;
    private final int countryFlag;

    public SpinnerModel(String currencyCode, String currencyCountry, int countryFlag) {
        this.currencyCode = currencyCode;
        this.currencyCountry = currencyCountry;
        this.countryFlag = countryFlag;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyCountry() {
        return currencyCountry;
    }

    // Drawable id of the flag.
    public int getCountryFlag() {
        return countryFlag;
    }
}
