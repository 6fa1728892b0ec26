/*
 * Small static helpers for connectivity, dp-to-pixel conversion, null-tolerant equality and
 * emulator detection.
 */
package com.zenrirex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

public class CommonUtils {
    /**
     * A null context, a missing service or any exception counts as offline, so callers treat doubt
     * as no connection.
     */
    public static boolean isNetworkAvailable(Context context) {
    	if (context == null) {
    		return false;
    	}
    	
    	try {
	        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	
	        if (cm == null) {
	        	return false;
	        } else	        
	        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
	            return true;
	        } else {
	            return false;
	        }
    	} catch (Exception e) {
    		return false;
    	}
    }
    
    /**
     * Scales by densityDpi over the 160 dpi baseline; for example, 10 dp at 320 dpi gives 20 px.
     */
    public static float dpToPx(float dp, Context context){
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160f);
    }
    
    /**
     * Two nulls count as unequal here.
     */
    public static boolean areEqual(Object one, Object two){
    	return areEqual(one, two, false);
    }

    // When both are null, the given flag is returned
    public static boolean areEqual(Object one, Object two, boolean nullsEqual){
    	if (one != null || two != null){
	    	if (one != null && two != null){
	    		return one.equals(two);
	    	} else {
	    		return false;
	    	}
    	}
    	return nullsEqual;
    }
    
    /**
     * Compares Build.MANUFACTURER with Genymotion; a null manufacturer gives false.
     */
    public static boolean isGenymotion(){
         return CommonUtils.areEqual(Build.MANUFACTURER, "Genymotion");  
    }	
}
