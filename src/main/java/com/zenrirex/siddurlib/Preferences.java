/*
 * Typed read access to the app's default shared preferences, where each getter supplies its own
 * default when the key is absent. Every int getter parses a stored string with Integer.valueOf, so
 * a non-numeric stored value throws NumberFormatException. Two flags are stored as strings and
 * compared with "0" or "1", while isInIsrael and isInJerusalem read real booleans.
 */
package com.zenrirex.siddurlib;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    /**
     * The preferences are cached after the first call for the life of the process, so contexts
     * passed later are not used to look them up again.
     */
    private static SharedPreferences prefs = null;

    private static SharedPreferences getPreferences(Context context){
        if (prefs == null){
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return prefs;
    }

    public static boolean isOverrideLanguage(Context context){
        // Only the string "1" counts as an override, and a missing key defaults to "0", which
        // gives false.
        return getPreferences(context).getString("pref_overrideLanguage", "0").equals("1");
    }

    public static boolean isPronunciationDefault(Context context){
        try {
            // Any stored value other than the string "0" means non-default pronunciation.
            return getPreferences(context).getString("pref_pronunciation", "0").equals("0");
        }catch (Exception e){
            // value stored as a boolean: read it and rewrite it in the string form
            boolean isDefault = getPreferences(context).getBoolean("pref_pronunciation", false);
            // commit writes synchronously, so later reads find the string form and skip this
            // branch.
            getPreferences(context).edit().putString("pref_pronunciation", isDefault ? "0" : "1").commit();
            return isDefault;
        }
    }

    public static int getPosek(Context context){
        return Integer.valueOf(getPreferences(context).getString("pref_posek", "4"));
    }

    public static int getZmanimFormula(Context context){
        return Integer.valueOf(getPreferences(context).getString("pref_zmanim_formula", "1"));
    }

    public static boolean isInIsrael(Context context){
        return getPreferences(context).getBoolean("pref_inIsrael", false);
    }

    public static boolean isInJerusalem(Context context){
        return getPreferences(context).getBoolean("pref_inJerusalem", false);
    }

    public static int getHavdalahOffset(Context context){
        return Integer.valueOf(getPreferences(context).getString("pref_havdalahOffset", "45"));
    }

    public static int getTzaisFormula(Context context){
        // The default comes from a string resource, so that resource must also parse as an
        // integer.
        return Integer.valueOf(getPreferences(context).getString("pref_tzaisFormula", context.getString(ResourceIds.pref_tzaisFormula_default)));
    }

    public static int getRTamFormula(Context context){
        return Integer.valueOf(getPreferences(context).getString("pref_rTamFormula", context.getString(ResourceIds.pref_rTamFormula_default)));
    }

    public static int getCandleLightingOffset(Context context){
        return Integer.valueOf(getPreferences(context).getString("pref_candleLightingOffset", "18"));
    }

    public static int getTallisFormula(Context context){
        return Integer.valueOf(getPreferences(context).getString("tallis_formula", "0"));
    }

    public static int getTallisMins(Context context){
        return Integer.valueOf(getPreferences(context).getString("tallis_mins", "0"));
    }

}
