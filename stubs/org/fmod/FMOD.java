// Plain stand-in for FMOD's Java side, whose native libraries are not on these machines: it keeps
// the context from init until close.
package org.fmod;

import android.content.Context;

public class FMOD
{
	private static Context sContext;

	public static void init(Context context)
	{
		sContext = context;
	}

	public static void close()
	{
		sContext = null;
	}

	public static Context getContext()
	{
		return sContext;
	}
}
