/*
 * Holds paging and sort state for one list on a web page, keyed by an id, and turns that state
 * back into links. getInstance caches one instance per id as a request attribute. The first time,
 * it reads the state from the request parameter named id + "_p" and keeps the remaining query
 * string and request URI for building URLs. BaseDaoImpl sets the total from its count query and
 * reads the page start and size. The range and visibility methods then drive the navigation links.
 */
package com.qualevel.dao;

import com.qualevel.util.StringList;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;


public class PagingInfo implements Serializable {
	
	static final long serialVersionUID = 1L;
	private String id;
	/**
	 * Number of page links shown at once.
	 */
	private int pageRange = 5;
	private int pageSize = 50;
	private int pageRangeStart = 1;
	private int currentPage = 1;
	/**
	 * Kept as ceil(total / pageSize) by setTotal and setPageSize, or 1 when pageSize is 0; starts
	 * at 0.
	 */
	private int pageCount = 0;
	private int total;
	private String queryData = "";
	private String handler;
	private String sortCol;
	private boolean isSortDesc;

	/**
	 * Cleared when getInstance returns an instance already stored on the request.
	 */
	private boolean isNew = true;
	
	public static PagingInfo getInstance(String id, HttpServletRequest request) {
		PagingInfo pi = null;
		if ((pi=(PagingInfo)request.getAttribute(id)) != null) {
			pi.isNew = false;
			return pi;
		}
		pi = new PagingInfo();
		pi.id = id;
		request.setAttribute(id, pi);
		request.setAttribute("_HAVE_PAGING", "true");
		pi.loadFromRequest(request);
		return pi;
	}

	private void loadFromRequest(HttpServletRequest request) {		
		// The value is "page,size,rangeStart[,desc[,sortCol]]"; for example "3,20,1,1,name"
		// selects page 3 of 20 rows, sorted by name descending. getPagingQueryData writes the same
		// format.
		String data = request.getParameter(id+"_p");
		queryData = request.getQueryString();
		if (queryData == null) {
			queryData = "";
		}
		if (data != null) {
			StringList sl = new StringList(",");
			sl.setText(data);			
			int pageNumber = Integer.parseInt(sl.getString(0));
			int size = Integer.parseInt(sl.getString(1));
			// Page numbers below 1 become 1; a negative size keeps the current page size.
			setPageNumber(pageNumber < 1 ? 1 : pageNumber);
			if (size >= 0)
				setPageSize(size);			
			pageRangeStart = Integer.parseInt(sl.getString(2));
			if (sl.size() > 3) {
				isSortDesc = (Integer.parseInt(sl.getString(3)) != 0);
				if (sl.size() > 4)
					sortCol = sl.getString(4).trim();
			}
			
			// Removes the paging parameter so URLs built later can append a fresh one without
			// duplicating it.
			queryData = queryData.replace(id+"_p="+data, "");

		}
		// Parameters whose names start with MISC_ and the loadpi=1 flag are also dropped from the
		// retained query string.
		queryData = queryData.replaceAll("(MISC_)[^=]+=[^&$]*&?", "");
		queryData = queryData.replaceAll("loadpi=1", "");
		
		if (queryData.startsWith("&") ) {
			queryData = queryData.substring(1, queryData.length());
		}
		if (queryData.endsWith("&")) {
			queryData = queryData.substring(0, queryData.length()-1);
		}
		handler = request.getRequestURI();
	}

	public String getId() {
		return id;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		// pageCount is recomputed only when the size changes; for example, a total of 120 with
		// size 50 gives 3 pages.
		if (this.pageSize != pageSize) {
			this.pageSize = pageSize;			
			if (pageSize != 0)
				this.pageCount = (int)Math.ceil((double)total / pageSize);
			else
				this.pageCount = 1;
		}
	}

	public int getPageNumber() {
		return currentPage;
	}

	public void setPageNumber(int pageNumber) {
		currentPage = pageNumber;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		if (this.total != total) {
			this.total = total;
			if (pageSize != 0)
				this.pageCount = (int)Math.ceil((double)total / pageSize);
			else
				this.pageCount = 1;
		}
	}

	public int getPageRange() {
		return pageRange;
	}

	public void setPageRange(int pageRange) {
		this.pageRange = pageRange;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageRangeStart() {		
		// With pageRange 5 (pageRange/3 = 1), current page 10 and 20 pages, the start becomes
		// min(9, 20 - 5 + 1) = 9, so links run 9 to 13. Current page 19 gives min(18, 16) = 16,
		// keeping a full range of five.
		if (pageRangeStart < currentPage - pageRange/3 || pageRangeStart > currentPage - 2*pageRange/3) {
			pageRangeStart = (int)Math.min(Math.ceil(currentPage - pageRange/3), getPageCount()-pageRange + 1);
		}
		// With fewer pages than pageRange the formula can reach 0 or below, hence the floor of 1.
		if (pageRangeStart <= 0)
			pageRangeStart = 1;
		return pageRangeStart;
	}
	
	public int getPageRangeEnd() {
		return Math.min(getPageRangeStart()+pageRange-1, getPageCount());
	}
	
	public int getPageStart() {		
		if (total == 0)
			return 0;
		if (currentPage < 1)
			currentPage = 1;
		// Long arithmetic keeps the offset from overflowing before the comparison. A page past the
		// end, such as page 5 of 120 rows at 50 per page (offset 200), moves currentPage to 3 and
		// returns 100.
		long s = (long)(currentPage - 1) * pageSize;
		if (s >= total) {
			currentPage = getPageCount();
			s = (long)(currentPage - 1) * pageSize;
		}
		return (int)s;
	}
	
	public int getPageEnd() {
		// Zero-based index of the last row on the page: start 100, size 50 and total 120 give 119.
		return Math.min(getPageStart() + getPageSize() - 1, getTotal()-1);
	}

	public String getURL() {
		return getURL(currentPage);
	}
	
	public String getPrevPageURL() {
		return getURL(currentPage - 1);
	}

	public String getNextPageURL() {
		return getURL(currentPage + 1);
	}

	public String getFirstPageURL() {
		return getURL(1);
	}

	public String getLastPageURL() {
		return getURL(pageCount);
	}

	public boolean isFirstVisible() {
		// Hidden on the first page and whenever there are exactly two pages; isLastVisible
		// likewise hides on the last page or with two pages.
		return !(pageCount == 2 || currentPage == 1);
	}

	public boolean isPrevVisible() {
		return !(currentPage == 1);
	}
	
	public boolean isNextVisible() {
		return !(currentPage == pageCount);
	}

	public boolean isLastVisible() {
		return !(pageCount==2 || currentPage == pageCount);
	}
	
	public String getURL(int pageNumber) {
		String url = "";
		// Builds handler?query&paging, for example handler?x=1&tbl_p=2,50,1,0, or handler?paging
		// when no other query data remains.
		if (getQueryData().length() != 0)
			url = getHandler() + "?" + getQueryData()+"&"+getPagingQueryData(pageNumber);
		else
			url = getHandler() + "?" + getPagingQueryData(pageNumber);
		
		return url;
	}
	
	public String getPagingQueryData() {
		return getPagingQueryData(currentPage);
	}
	
	public String getPagingQueryData(int pageNumber) {
		// The sort column is appended only when set, matching the optional fifth field that
		// loadFromRequest reads.
		return id+"_p="+pageNumber+","+pageSize+","+pageRangeStart+","+(isSortDesc?1:0)+(sortCol!=null?","+sortCol:"");	
	}

	public String getQueryData() {
		return queryData;
	}

	public void setQueryData(String queryData) {
		this.queryData = queryData;
	}
	
	public String getHandler() {
		return handler;
	}
	
	public void setHandler(String handler) {
		this.handler = handler;
	}
	
	public boolean isNew() {
		return isNew;
	}

	public String getSortCol() {
		return sortCol;
	}

	public void setSortCol(String sortCol) {
		this.sortCol = sortCol;
	}

	public boolean isSortDesc() {
		return isSortDesc;
	}

	public void setSortDesc(boolean isSortDesc) {
		this.isSortDesc = isSortDesc;
	}
	
	public String getSortInfo() {
		if (isSortDesc)
			return sortCol+" desc";
		else
			return sortCol+" asc";
	}
	
	public void setSortInfo(String sortInfo) {
		// Splits at the first space: "name desc" sets column name, descending. A string with no
		// space is taken whole as the column, ascending.
		int space = sortInfo.indexOf(" ");
		if (space != -1) {
			sortCol = sortInfo.substring(0, space).trim();
			isSortDesc = sortInfo.substring(space+1).trim().equalsIgnoreCase("desc");
		}
		else {
			sortCol = sortInfo;
			isSortDesc = false;
		}
	}
	
	public String toString() {
		return this.getURL();
	}
}
