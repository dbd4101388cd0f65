/*
 * MapView subclass that reports the end of every touch gesture on it to an optional
 * BysykkelMapDraggedCallback, then lets the map handle the touch as usual. The callback is set and
 * cleared through the two setter methods, and nothing is reported while it is null.
 */
package no.talrebex.festspillsykkel.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

public class BysykkelMapView  extends MapView {

    private BysykkelMapDraggedCallback callback;
    private boolean userDraggedMap;

    public BysykkelMapView(Context context) {
        super(context);
    }

    public BysykkelMapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BysykkelMapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public BysykkelMapView(Context context, GoogleMapOptions googleMapsOptions) {
        super(context, googleMapsOptions);
    }

    public void setMapDraggedCallback(BysykkelMapDraggedCallback mapDraggedCallback) {
        callback = mapDraggedCallback;
    }

    public void removeMapDraggedCallback() {
        callback = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // This fires on the final ACTION_UP of any gesture, so a plain tap counts as a drag too.
        // The callback runs before the map itself sees the event.
        if (event.getAction() == MotionEvent.ACTION_UP && callback != null) {
            callback.mapDragged();
        }

        // The event is always passed on, so map panning and zooming keep working.
        return super.dispatchTouchEvent(event);
    }
}
