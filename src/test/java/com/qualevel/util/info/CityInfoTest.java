/*
 * Tests CityInfo's lookups of provinces, cities and districts. Provinces are numbered 1 to 31, and
 * lookups outside that range give 0 or null. A province name is matched with or without the 省
 * suffix but not with other suffixes. City codes can be given as text with or without a leading
 * zero, so "020" and "20" both give 广州, and each city maps to its province's code.
 */
package com.qualevel.util.info;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class CityInfoTest {

	@Test
	public void provinces() {
		int[] codes = CityInfo.getProvinceCodes();
		assertEquals(31, codes.length);
		assertEquals(31, codes[30]);
		assertEquals("广东", CityInfo.getProvinceNames()[0]);
		assertEquals("新疆", CityInfo.getProvinceName(31));
		assertNull(CityInfo.getProvinceName(0));
		assertNull(CityInfo.getProvinceName(32));
		assertEquals(1, CityInfo.getProvinceCode("广东省"));
		assertEquals(1, CityInfo.getProvinceCode("广东"));
		// The 自治区 suffix is not stripped, so the name is not found and the result is 0, as it is
		// for an empty name.
		assertEquals(0, CityInfo.getProvinceCode("广东自治区"));
		assertEquals(0, CityInfo.getProvinceCode(""));
	}

	@Test
	public void cities() {
		assertEquals(20, CityInfo.getCityCode("广州市"));
		assertEquals(20, CityInfo.getCityCode("广州"));
		assertEquals(0, CityInfo.getCityCode("nowhere"));
		assertEquals("广州", CityInfo.getCityName("020"));
		assertEquals("广州", CityInfo.getCityName("20"));
		assertNull(CityInfo.getCityName("abc"));
		// 16 is not a known city code: it has no name, province 0 and no districts.
		assertNull(CityInfo.getCityName("16"));
		assertEquals(1, CityInfo.getCityProvince(20));
		assertEquals(0, CityInfo.getCityProvince(16));

		List codes = list(CityInfo.getProvinceCityCodes(1));
		assertTrue(codes.contains(new Integer(20)) && codes.contains(new Integer(755)));
		assertTrue(Arrays.asList(CityInfo.getProvinceCityNames(1)).contains("深圳"));
		// Province numbers 0 and 32 are out of range and give null, not an empty array.
		assertNull(CityInfo.getProvinceCityCodes(0));
		assertNull(CityInfo.getProvinceCityNames(32));

		int[] all = CityInfo.getAllCityCodes();
		List names = Arrays.asList(CityInfo.getAllCityNames());
		// The arrays of all codes and all names have the same length.
		assertEquals(names.size(), all.length);
		assertTrue(list(all).contains(new Integer(755)) && names.contains("深圳"));
	}

	@Test
	public void sections() {
		List s = Arrays.asList(CityInfo.getCitySections(10));
		assertTrue(s.contains("通州") && s.contains("朝阳"));
		assertNull(CityInfo.getCitySections(16));
		List all = Arrays.asList(CityInfo.getAllSections());
		// Converting to a set loses nothing, so getAllSections holds no duplicates.
		assertEquals(new HashSet(all).size(), all.size());
		assertTrue(all.contains("朝阳") && all.contains("越秀"));
	}

	@Test
	public void testCityInfoPrintsTheProvinceOf020() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			CityInfo.testCityInfo();
		} finally {
			System.setOut(out);
		}
		String s = buf.toString();
		assertTrue(s.contains("020--cityName: 广州"));
		// The expected text ends with "\n" right after 1, so a province code such as 10 would not
		// match.
		assertTrue(s.contains("020--cityProvince: 1\n"));
		assertTrue(s.contains("广东--provinceCode: 1"));
	}

	static List list(int[] a) {
		Integer[] r = new Integer[a.length];
		for (int i = 0; i < a.length; i++)
			r[i] = new Integer(a[i]);
		return Arrays.asList(r);
	}
}
