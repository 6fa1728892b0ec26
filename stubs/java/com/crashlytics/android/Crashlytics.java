// Stand-in for com.crashlytics.android.Crashlytics, the crash-reporting kit given to Fabric. It is
// the same service the app reaches as com.a.a.a_2; its static keys()/logs()/exceptions()/userId()
// show what was reported.
package com.crashlytics.android;

public class Crashlytics extends com.a.a.a_2 {
}
