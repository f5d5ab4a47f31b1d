package com.google.android.gms.internal.auth;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class b2_2 {
	private static final b2_2 c = new b2_2();
	private final f2_2 a;
	private final ConcurrentMap b = new ConcurrentHashMap();

	public static b2_2 a() {
		return c;
	}

	public final e2_2 b(Class messageType) {
		w1_2.f(messageType, "messageType");
		e2_2 schema = (e2_2) b.get(messageType);
		if (schema == null) {
			schema = a.a(messageType);
			w1_2.f(messageType, "messageType");
			w1_2.f(schema, "schema");
			// When two threads race, putIfAbsent keeps the first schema stored, so every caller
			// gets the same instance.
			e2_2 existing = (e2_2) b.putIfAbsent(messageType, schema);
			if (existing != null)
				return existing;
		}
		return schema;
	}

	private b2_2() {
			this.a = new L1_2();
	}
}
