// Stand-in for Fabric's kit base class: what Fabric.with accepts.
package io.fabric.sdk.android;

public abstract class Kit {
}
