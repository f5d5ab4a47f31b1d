/*
 * Process-wide cache of one schema per message class: b returns the stored schema or builds one
 * with a.zza and stores it.
 */
package com.google.android.gms.internal.auth;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class b2_2 {
	private static final b2_2 c = new b2_2();
	private final zzgi a;
	private final ConcurrentMap b = new ConcurrentHashMap();

	public static b2_2 a() {
		return c;
	}

	public final zzgh b(Class messageType) {
		zzez.zzf(messageType, "messageType");
		zzgh schema = (zzgh) b.get(messageType);
		if (schema == null) {
			schema = a.zza(messageType);
			zzez.zzf(messageType, "messageType");
			zzez.zzf(schema, "schema");
			// If another thread stored first, its schema wins and this one is dropped, so all
			// callers share one schema per class.
			zzgh existing = (zzgh) b.putIfAbsent(messageType, schema);
			if (existing != null)
				return existing;
		}
		return schema;
	}

	private b2_2() {
			this.a = new zzfo();
	}
}
