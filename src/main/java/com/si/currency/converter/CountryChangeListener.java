/*
 * Callback that receives the country picked for one side of the conversion.
 */
package com.si.currency.converter;

public interface CountryChangeListener {
    void onCountryChanged(String country, boolean isCountryFrom);
}
