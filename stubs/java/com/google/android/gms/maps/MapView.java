// Stand-in for Google Maps' com.google.android.gms.maps.MapView: a plain view that shows, as text,
// the camera target and the markers of its GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final TextView label;
    private final List<String> lifecycleCalls = new ArrayList<String>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFB3D9A3);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GoogleMap getMap() {
        return map;
    }

    void showState() {
        StringBuilder text = new StringBuilder(map.getCameraTarget() + " zoom " + map.getZoom());
        for (MarkerOptions m : map.getMarkers()) {
            text.append("\n\u25CF ").append(m.getTitle());
        }
        label.setText(text);
    }

    // The lifecycle calls a real map needs; a view that draws no tiles only notes them, in order.
    public void onCreate(Bundle savedInstanceState) {
        lifecycleCalls.add("onCreate");
    }

    public void onResume() {
        lifecycleCalls.add("onResume");
    }

    public void onDestroy() {
        lifecycleCalls.add("onDestroy");
    }

    public void onLowMemory() {
        lifecycleCalls.add("onLowMemory");
    }

    public List<String> getLifecycleCalls() {
        return lifecycleCalls;
    }
}
