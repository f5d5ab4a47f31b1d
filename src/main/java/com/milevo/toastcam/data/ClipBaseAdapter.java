package com.milevo.toastcam.data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A flat list adapter over sections: every position is one item, and the first item of each
 * section also shows the section's header (the views with headerId and sectionId in the row
 * layout; sectionId is the header's TextView). A footer view id of 0 means no footer.
 */
public abstract class ClipBaseAdapter extends BaseAdapter
{
	protected final LayoutInflater inflater;
	protected final int rowId;
	protected final int headerId;
	protected final int sectionId;
	protected final int footerId;

	public ClipBaseAdapter(LayoutInflater _inflater, int _rowId, int _headerId, int _sectionId, int _footerId)
	{
		inflater = _inflater;
		rowId = _rowId;
		headerId = _headerId;
		sectionId = _sectionId;
		footerId = _footerId;
	}

	protected abstract void bindItemView(View _row, int _position);

	protected abstract int getSectionSize(int _section);

	protected abstract int getTotalItemCount();

	protected abstract String getSectionHeader(int _section);

	protected abstract String getSectionFooter(int _section);

	protected abstract int getSectionCount();

	protected abstract int getSectionForPosition(int _position);

	@Override
	public int getCount()
	{
		return getTotalItemCount();
	}

	@Override
	public long getItemId(int _position)
	{
		return _position;
	}

	/** The flat position of the first item of a section. */
	private int getSectionStart(int _section)
	{
		int start = 0;
		for (int i = 0; i < _section; i++)
			start += getSectionSize(i);
		return start;
	}

	@Override
	public View getView(int _position, View _convertView, ViewGroup _parent)
	{
		View row = _convertView != null ? _convertView : inflater.inflate(rowId, _parent, false);

		int section = getSectionForPosition(_position);
		boolean first = section >= 0 && getSectionStart(section) == _position;
		boolean last = section >= 0 && getSectionStart(section) + getSectionSize(section) - 1 == _position;

		View header = row.findViewById(headerId);
		if (header != null)
			header.setVisibility(first ? View.VISIBLE : View.GONE);
		View title = row.findViewById(sectionId);
		if (title != null)
		{
			title.setVisibility(first ? View.VISIBLE : View.GONE);
			if (first && title instanceof TextView)
				((TextView) title).setText(getSectionHeader(section));
		}
		if (footerId != 0)
		{
			View footer = row.findViewById(footerId);
			if (footer != null)
			{
				String text = last ? getSectionFooter(section) : "";
				footer.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
				if (footer instanceof TextView)
					((TextView) footer).setText(text);
			}
		}

		bindItemView(row, _position);
		return row;
	}
}
