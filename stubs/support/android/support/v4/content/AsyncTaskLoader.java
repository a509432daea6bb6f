/*
 * Stand-in for the support library's AsyncTaskLoader, which no registry reachable here serves: it
 * hands everything on to the framework's android.content.AsyncTaskLoader.
 */
package android.support.v4.content;

import android.content.Context;

public abstract class AsyncTaskLoader<D> extends android.content.AsyncTaskLoader<D> {

	public AsyncTaskLoader(Context context) {
		super(context);
	}
}
