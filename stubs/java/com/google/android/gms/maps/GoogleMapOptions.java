// Stand-in for Google Play services' map options (nothing the app sets).
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
