package com.milevo.toastcam.data;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Queue of IOEventData that is written to a file on every enqueue and reloaded when built.
 */
public class EventQueue implements Serializable
{
	private static final long serialVersionUID = 5365L;

	private ConcurrentLinkedQueue<IOEventData> queue = null;
	private String backupFileName;
	private Context mContext;

	public EventQueue(Context _con, String fileName)
	{
		mContext = _con;
		backupFileName = fileName;
		queue = new ConcurrentLinkedQueue<IOEventData>();
		if (!fileName.isEmpty())
			loadBackup();
	}

	private synchronized boolean loadBackup()
	{
		try
		{
			// The name is appended directly to the files dir path, so it needs its own leading
			// separator.
			FileInputStream fis = new FileInputStream(mContext.getFilesDir() + backupFileName);
			ObjectInputStream is = new ObjectInputStream(fis);
			// On any read error the empty queue from the constructor stays.
			queue = (ConcurrentLinkedQueue<IOEventData>)is.readObject();
			is.close();
		}
		catch(Exception e)
		{
		}

		return true;
	}

	private synchronized boolean saveBackup()
	{
		try
		{
			FileOutputStream fos = new FileOutputStream(mContext.getFilesDir()+backupFileName);
			ObjectOutputStream os = new ObjectOutputStream(fos);

			os.writeObject(queue);
			os.close();

		}
		catch(Exception e)
		{
		}

		return true;
	}

	public boolean enqueue(IOEventData eventData)
	{
		queue.add(eventData);
		// Rewrites the whole queue each time. Always returns true, even if the write failed.
		return saveBackup();
	}

	public int size()
	{
		return queue.size();
	}
}
