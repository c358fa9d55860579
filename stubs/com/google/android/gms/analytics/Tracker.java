// Stand-in for Google Analytics' tracker (not the real library): an empty class.
package com.google.android.gms.analytics;

public class Tracker {
}
