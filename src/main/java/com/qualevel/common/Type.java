package com.qualevel.common;

public class Type {

	/**
	 * each element as an int; dv where an element is null or holds no number
	 */
	public static int[] toIntArray(Object[] arr, int dv) {
		int[] r = new int[arr.length];
		for (int i = 0; i < arr.length; i++) {
			if (arr[i] instanceof Number) {
				r[i] = ((Number) arr[i]).intValue();
				continue;
			}
			try {
				r[i] = Integer.parseInt(arr[i].toString().trim());
			} catch (Exception e) {
				r[i] = dv;
			}
		}
		return r;
	}
}
