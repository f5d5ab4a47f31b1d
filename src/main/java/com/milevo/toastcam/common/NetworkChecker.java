package com.milevo.toastcam.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Class for checking a device's network status.<br>
 * This class provides methods to check which network type is connected
 * and to check whether a device is connected to internet.
 */
public class NetworkChecker
{
	/**
	 * Values returned by getNetworkType. NETWORK_NONE also covers connection types not mapped
	 * below.
	 */
	public static final int NETWORK_NONE = 0;
	public static final int NETWORK_WIFI = 1;
	public static final int NETWORK_MOBILE = 2;
	public static final int NETWORK_WIMAX = 3;
	
	//! A context to get system service for checking connection state.
	/*! (This is set in the constructor with a context parameter.) */
	public Context context;

	/**
	 * Runs the system ping command off the calling thread. The result is true only when ping exits
	 * with status 0.
	 */
	private class PingTask extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected Boolean doInBackground(String... params)
		{
			boolean pingResult = false;
			Process pingProc = null;

			try
			{
				// 인터넷 접속이 가능한 지 확인하기위해 www.google.com주소에 ping을 한다.
				pingProc = Runtime.getRuntime().exec( "ping -c 1 -w 6 " + params[0] );

				// Waits for ping to finish, because exitValue throws while the process is still
				// running.
				pingProc.waitFor();

				// ping으로 부터 전달받은 코드가 0일경우 성공, 이외의 값은 거의가 실패다.
				if ( pingProc.exitValue() == 0 )
				{
					pingResult = true;
				}
			}
			catch ( IOException e )	// Runtime error
			{
			}
			catch ( InterruptedException e )	// Process error
			{
			}
			finally
			{
				// Runs in finally so the process is released after an exception too.
				if ( pingProc != null )
				{
					pingProc.destroy();
				}
			}

			return pingResult;
		}
	}

	public NetworkChecker()
	{
	}

	/**
	 * Constructor.<br>
	 * Set the context to target network type.
	 * 
	 * @param targetContext Context to get system service.
	 */
	public NetworkChecker(Context targetContext)
	{
		context = targetContext;
	}

	/**
	 * Generally, returns the READY type which is connected to at this moment.<br>
	 * If there is no available network, returns NETWORK_NONE.
	 * 
	 * @return Integer represents the type of network.
	 * 
	 */
	public int getNetworkType()
	{
		int connectedNetwork = NETWORK_NONE;

		// context must be set first. The no-argument constructor leaves it null.
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();

		if (activeNetworkInfo != null)
		{
			activeNetworkInfo = connManager.getActiveNetworkInfo();
			// Ethernet is reported as NETWORK_WIFI and Bluetooth as NETWORK_MOBILE.
			if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_ETHERNET)
			{
				connectedNetwork = NETWORK_WIFI;
			}
			else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIMAX)
			{
				connectedNetwork = NETWORK_WIMAX;
			}
			else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE || activeNetworkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH)
			{
				connectedNetwork = NETWORK_MOBILE;
			}
			else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI)
			{
				connectedNetwork = NETWORK_WIFI;
			}
		}

		return connectedNetwork;
	}
	
	/**
	 * Validate whether it can connect to internet by pinging www.google.com
	 * 
	 * @return returns whether internet connection is reachable.
	 */
	public boolean isInternetReachable(String dummy)
	{
		boolean result = false;
		
		try
		{
			// get() blocks the caller until ping ends. The parameter is not used, and interruption
			// or a task failure leaves the result false.
			result = (boolean) new PingTask().execute("www.google.com").get();
		}
		catch (InterruptedException e)
		{
		}
		catch (ExecutionException e)
		{
		}
		
		return result;
	}

	/**
	 * Returns whether it is connected to WiFi.
	 * 
	 * @return returns whether it is connected to WiFi.
	 */
	public boolean isWifiConnected()
	{
		// Ethernet also counts as WiFi here, because it maps to NETWORK_WIFI.
		if ( getNetworkType() == NETWORK_WIFI )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
