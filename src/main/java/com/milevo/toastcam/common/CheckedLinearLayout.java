/*
 * A LinearLayout that acts as one Checkable item and passes its checked state to every Checkable
 * view nested inside it. Once inflated, it walks its child tree and collects the Checkable
 * descendants; setChecked and toggle then apply to each collected view.
 */
package com.milevo.toastcam.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckedLinearLayout extends LinearLayout implements Checkable
{
	private List<Checkable> checkables;
	private boolean checked;

	public CheckedLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(attrs);
	}

	public CheckedLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(attrs);
	}

	private void init(AttributeSet attrs)
	{
		checked = false;
		checkables = new ArrayList<Checkable>(5);
	}
	
	/**
	 * Depth-first walk; a view that is both Checkable and a ViewGroup is registered and its
	 * children are searched as well.
	 */
	private void registerCheckables(View view)
	{
		if (view instanceof Checkable)
		{
			checkables.add((Checkable) view);
		}
		
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			
			int childCount = group.getChildCount();
			for (int i = 0; i < childCount; i++)
			{
				registerCheckables(group.getChildAt(i));
			}
		}

	}

    /**
     * Registration waits until here because the constructors run before XML children exist.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int childCount = getChildCount();
        for(int i=0; i<childCount; i++) {
            registerCheckables( getChildAt(i) );
        }
    }

    public CheckedLinearLayout(Context context, int checkableId)
	{
		super(context);
		init(null);
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean setChecked)
	{
		checked = setChecked;
		for (Checkable checkable : checkables)
		{
			checkable.setChecked(checked);
		}
	}

	public void toggle()
	{
		// Each child flips on its own, so a child already out of step stays so; setChecked
		// realigns them.
		checked = !checked;
		for (Checkable checkable : checkables)
		{
			checkable.toggle();
		}
	}
}
