// Stand-in for Google Play services' map polygon (no renderer here): keeps its options on the map's list.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final PolygonOptions options;
    private final List<Polygon> owner;

    public Polygon(PolygonOptions options, List<Polygon> owner) {
        this.options = options;
        this.owner = owner;
    }

    public PolygonOptions getOptions() {
        return options;
    }

    public void remove() {
        owner.remove(this);
    }
}
