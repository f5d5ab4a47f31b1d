package com.milevo.toastcam.common;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PointF;

import com.milevo.toastcam.R;

/**
 * Class for marker representation
 */
public class PointMarker
{
	private int id;

	/**
	 * The constructor always overwrites this default with the circlemarkersize dimension.
	 */
	private int radius = 20;

	private PointF point;

	private Paint paint;
	/**
	 * A method for PointMarker's ID get.
	 * @return PointMarker's ID.
	 */
	public int getId()
	{
		return id;
	}

	/**
	 * A method for PointMarker's Paint get.
	 * @return PointMarker's Paint.
	 */
	public Paint getPaint()
	{
		return paint;
	}

	/**
	 * A method for PointMarker's radius get.
	 * @return PointMarker's radius.
	 */
	public int getRadius()
	{
		return radius;
	}

	/**
	 * A method for PointMarker's radius get.
	 * @return PointMarker's radius.
	 */
	public int getSize()
	{
		// Same value as getRadius. It is not a diameter.
		return radius;
	}

	/**
	 * A method for PointMarker's X point get.
	 * @return PointMarker's X point.
	 */
	public float getX()
	{
		return point.x;
	}

	/**
	 * A method for PointMarker's Y point get.
	 * @return PointMarker's Y point.
	 */
	public float getY()
	{
		return point.y;
	}

	/**
	 * A method for PointMarker's ID set.
	 * @param _id PointMarker's new ID.
	 */
	public void setId(int _id)
	{
		id = _id;
	}

	/**
	 * A method for PointMarker Object creation.
	 * @param context Context for app.
	 * @param _color PointMarker's fill color.
	 * @param xy PointMarker's new xy value.
	 * @param _id PointMarker's new id value.
	 */
	public PointMarker(Context context, int _color, PointF xy, int _id)
	{
		id = _id;
		// The PointF is kept by reference, so setX and setY change the caller's object, and
		// changes made by the caller move this marker.
		point = xy;

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(_color);
		paint.setStyle(Paint.Style.FILL);

		// The dimension is converted to whole pixels for the current screen density.
		this.radius = context.getResources().getDimensionPixelSize(R.dimen.circlemarkersize);
	}

	/**
	 * A method for PointMarker's X point set.
	 * @param x PointMarker's new X point.
	 */
	public void setX(float x)
	{
		point.x = x;
	}

	/**
	 * A method for PointMarker's Y point set.
	 * @param y PointMarker's new Y point.
	 */
	public void setY(float y)
	{
		point.y = y;
	}
}
