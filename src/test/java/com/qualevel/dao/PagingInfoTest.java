/*
 * Tests PagingInfo built from a mock request whose "list_p" parameter carries comma-separated
 * paging data, for example "2,10,1,1,name": page 2, 10 rows, descending, sort column name. Every
 * query string also carries a MISC_ parameter and list_p itself, and neither may appear in
 * getQueryData or in the URLs PagingInfo rebuilds. In rebuilt URLs, the third field carries the
 * first page of the link window and the fourth carries 0 for ascending.
 */
package com.qualevel.dao;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class PagingInfoTest {

	static MockHttpServletRequest request(String p) {
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/items.do");
		// The query string is set by hand as well as the parameter, because MockHttpServletRequest
		// keeps the two apart.
		request.setQueryString("a=1&MISC_x=5&b=2" + (p == null ? "" : "&list_p=" + p));
		if (p != null)
			request.addParameter("list_p", p);
		return request;
	}

	static PagingInfo paging(String p) {
		return PagingInfo.getInstance("list", request(p));
	}

	@Test
	public void readsTheRequestOnceForEachId() {
		MockHttpServletRequest request = request("2,10,1,1,name");
		PagingInfo pi = PagingInfo.getInstance("list", request);
		assertTrue(pi.isNew());
		assertEquals(2, pi.getPageNumber());
		assertEquals(10, pi.getPageSize());
		assertTrue(pi.isSortDesc());
		assertEquals("name", pi.getSortCol());
		assertEquals("a=1&b=2", pi.getQueryData());
		assertEquals("/items.do", pi.getHandler());
		assertEquals("true", request.getAttribute("_HAVE_PAGING"));

		// A second call with the same id on the same request returns the cached instance, now
		// marked not new; another id gets its own instance.
		assertSame(pi, PagingInfo.getInstance("list", request));
		assertFalse(pi.isNew());
		assertNotSame(pi, PagingInfo.getInstance("other", request));
	}

	@Test
	public void withoutPagingDataTheDefaultsHold() {
		PagingInfo pi = paging(null);
		assertEquals(1, pi.getPageNumber());
		assertEquals(50, pi.getPageSize());
		assertEquals("a=1&b=2", pi.getQueryData());
		assertEquals(0, pi.getPageStart());
		// Page 0 is raised to 1, and the rebuilt URL writes 0 in the fourth field for ascending
		// order.
		pi = paging("0,20,1");
		assertEquals(1, pi.getPageNumber());
		assertFalse(pi.isSortDesc());
		assertEquals("/items.do?a=1&b=2&list_p=1,20,1,0", pi.getURL());
	}

	@Test
	public void pageFiguresAndLinks() {
		PagingInfo pi = paging("1,10,1");
		// 95 rows at 10 per page need 10 pages; page 1 covers indexes 0 to 9.
		pi.setTotal(95);
		assertEquals(10, pi.getPageCount());
		assertEquals(0, pi.getPageStart());
		assertEquals(9, pi.getPageEnd());
		assertFalse(pi.isFirstVisible() || pi.isPrevVisible());
		assertTrue(pi.isNextVisible() && pi.isLastVisible());
		assertEquals("/items.do?a=1&b=2&list_p=2,10,1,0", pi.getNextPageURL());
		assertEquals("/items.do?a=1&b=2&list_p=10,10,1,0", pi.getLastPageURL());

		pi.setPageNumber(5);
		// Page 5 starts at (5 − 1) × 10 = 40, and its window of page links runs from 4 to 8.
		assertEquals(40, pi.getPageStart());
		assertEquals(49, pi.getPageEnd());
		assertEquals(4, pi.getPageRangeStart());
		assertEquals(8, pi.getPageRangeEnd());
		assertTrue(pi.isFirstVisible() && pi.isPrevVisible() && pi.isNextVisible() && pi.isLastVisible());
		// The previous-page link carries page 4 and keeps 4 as the window start.
		assertEquals("/items.do?a=1&b=2&list_p=4,10,4,0", pi.getPrevPageURL());
		assertEquals("/items.do?a=1&b=2&list_p=1,10,4,0", pi.getFirstPageURL());

		pi.setPageNumber(10);
		assertEquals(90, pi.getPageStart());
		// The last page ends at 94, one less than the total, not at 99.
		assertEquals(94, pi.getPageEnd());
		assertEquals(6, pi.getPageRangeStart());
		assertEquals(10, pi.getPageRangeEnd());
		assertTrue(pi.isFirstVisible() && pi.isPrevVisible());
		assertFalse(pi.isNextVisible() || pi.isLastVisible());

		// With 15 rows there are 2 pages, so no first or last links show, and page 9 is brought
		// back to 2, which starts at 10.
		pi.setTotal(15);
		assertFalse(pi.isFirstVisible() || pi.isLastVisible());
		pi.setPageNumber(9);
		assertEquals(10, pi.getPageStart());
		assertEquals(2, pi.getPageNumber());
	}

	@Test
	public void sortInfo() {
		PagingInfo pi = paging(null);
		pi.setSortInfo("name desc");
		assertEquals("name", pi.getSortCol());
		assertEquals("name desc", pi.getSortInfo());
		// A column with no direction reads as ascending and is written back as "qty asc"; the URL
		// adds the column as a fifth field.
		pi.setSortInfo("qty");
		assertFalse(pi.isSortDesc());
		assertEquals("qty asc", pi.getSortInfo());
		assertEquals("/items.do?a=1&b=2&list_p=1,50,1,0,qty", pi.getURL());
	}
}
