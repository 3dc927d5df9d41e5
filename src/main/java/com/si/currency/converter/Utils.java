/*
 * Loads one typeface from an asset path and applies it to each given text view; CurrencyActivity
 * uses it for the amount and result fields.
 */
package com.si.currency.converter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;

public class Utils {
    // Sets the font of the asset at fontPath on every view.
    public static void setCustomFontText(Context context, String fontPath, ArrayList<TextView> views) {
        // The typeface is created once and shared, so the asset is not read again for each view.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
        for (TextView view : views) {
            view.setTypeface(typeface);
        }
    }
}
