package com.milevo.toastcam.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Follows the device's connectivity. The last known state is kept in the static fields, so any
 * screen can read it; the one listener hears each change of network type.
 */
public class NetworkStateMonitor
{
	/** 0 = no connection, 1 = connected. */
	public static int networkState = NetworkChecker.NETWORK_NONE;
	/** One of the NetworkChecker.NETWORK_* values. */
	public static int networkType = NetworkChecker.NETWORK_NONE;

	private static Listener listener;
	/** The connectivity receiver is registered once per application, by the first monitor. */
	private static Context receiverContext;

	public interface Listener
	{
		void onWifiConnected();

		void onMobileConnected();

		void onDisconnected();
	}

	private final NetworkChecker checker;

	public NetworkStateMonitor(Context _context)
	{
		Context context = _context.getApplicationContext();
		checker = new NetworkChecker(context);
		update(false);
		if (receiverContext == context)
			return;
		receiverContext = context;
		try
		{
			context.registerReceiver(new BroadcastReceiver()
			{
				@Override
				public void onReceive(Context ctx, Intent intent)
				{
					update(true);
				}
			}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		} catch (Exception ex)
		{
		}
	}

	public static void setListener(Listener _listener)
	{
		listener = _listener;
	}

	/** Reads the state again now, without telling the listener. */
	public void forceRefresh()
	{
		update(false);
	}

	private void update(boolean _notify)
	{
		int oldType = networkType;
		networkType = checker.getNetworkType();
		networkState = (networkType == NetworkChecker.NETWORK_NONE) ? 0 : 1;

		if (!_notify || oldType == networkType || listener == null)
			return;

		if (networkType == NetworkChecker.NETWORK_WIFI)
			listener.onWifiConnected();
		else if (networkType == NetworkChecker.NETWORK_NONE)
			listener.onDisconnected();
		else
			listener.onMobileConnected();
	}
}
