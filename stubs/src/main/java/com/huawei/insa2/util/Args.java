// Stand-in replacement, written for this project, for a class of Huawei's SMProxy client library,
// which no registry serves: the values of one settings section, by key.
package com.huawei.insa2.util;

import java.util.HashMap;
import java.util.Map;

public class Args {

	private Map values = new HashMap();

	public Args set(String key, String value) {
		values.put(key, value);
		return this;
	}

	public String get(String key, String def) {
		String v = (String) values.get(key);
		return v == null ? def : v;
	}

	public int get(String key, int def) {
		String v = (String) values.get(key);
		return v == null ? def : Integer.parseInt(v.trim());
	}
}
