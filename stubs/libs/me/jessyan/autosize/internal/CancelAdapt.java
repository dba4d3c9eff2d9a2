/*
 * Stand-in for AndroidAutoSize's CancelAdapt (me.jessyan:autosize, not served here): marks an
 * activity whose screen is not rescaled. No screen is rescaled here, so the mark changes nothing.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
