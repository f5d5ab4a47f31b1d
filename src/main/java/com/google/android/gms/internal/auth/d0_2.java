/*
 * Content observer that sets the shared flag e0_2.e to true on every change notification.
 */
package com.google.android.gms.internal.auth;

import android.database.ContentObserver;
import android.os.Handler;

final class d0_2 extends ContentObserver {

	d0_2(Handler handler) {
		super(null);
	}

	@Override
	public final void onChange(boolean selfChange) {
		e0_2.e.set(true);
	}
}
