/*
 * Stand-in for the support library's Fragment, which no registry reachable here serves: it hands
 * everything on to the framework's android.app.Fragment.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
