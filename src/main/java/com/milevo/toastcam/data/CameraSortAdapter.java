package com.milevo.toastcam.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milevo.toastcam.R;
import com.woxthebox.draglistview.DragItemAdapter;

import java.util.ArrayList;

/**
 * The cameras of the sort screen as draggable rows (name plus grab handle).
 */
public class CameraSortAdapter extends DragItemAdapter<ContentData, CameraSortAdapter.ViewHolder>
{
	private final Activity activity;
	private final int layoutId;
	private final int grabHandleId;
	private final boolean dragOnLongPress;

	public CameraSortAdapter(Activity _activity, ArrayList<ContentData> _list, int _layoutId, int _grabHandleId, boolean _dragOnLongPress)
	{
		activity = _activity;
		layoutId = _layoutId;
		grabHandleId = _grabHandleId;
		dragOnLongPress = _dragOnLongPress;
		setItemList(_list);
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup _parent, int _viewType)
	{
		View view = activity.getLayoutInflater().inflate(layoutId, _parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder _holder, int _position)
	{
		super.onBindViewHolder(_holder, _position);
		_holder.nameView.setText(mItemList.get(_position).getNickName());
		_holder.itemView.setTag(mItemList.get(_position));
	}

	@Override
	public long getUniqueItemId(int _position)
	{
		return mItemList.get(_position).getIpcamID().hashCode();
	}

	class ViewHolder extends DragItemAdapter.ViewHolder
	{
		final TextView nameView;

		ViewHolder(View _itemView)
		{
			super(_itemView, grabHandleId, dragOnLongPress);
			nameView = (TextView) _itemView.findViewById(R.id.camera_sort_name);
		}
	}
}
