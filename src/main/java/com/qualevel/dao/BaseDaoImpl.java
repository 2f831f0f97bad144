/*
 * Implements BaseDao over a Hibernate session that callers inject with setSession before any call.
 * The retrying save, update and delete variants wrap the single-shot ones. Every query overload
 * funnels into the private query method. That method binds parameters and applies a row cap or
 * page window. For paged calls it first runs a derived count query to fill in the PagingInfo
 * total.
 */
package com.qualevel.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;

public class BaseDaoImpl implements BaseDao {

	/**
	 * Shared by all operations; stays null until setSession is called.
	 */
	protected Session session;
	
	public void deleteObject(Object o) throws HibernateException {
		session.delete(o);
	}

	public void deleteObject(Object o, int retry) throws HibernateException {
		// retry counts extra attempts: retry 2 allows up to three tries, sleeping one second after
		// each failure. The last failure, or an interrupt during the sleep, rethrows the Hibernate
		// exception.
		int c = 0;
		while (true) {
			try {
				deleteObject(o);
				break;
			}
			catch (HibernateException e) {
				if (c++ >= retry)
					throw e;
				try {
					Thread.sleep(1000);
				} 
				catch (InterruptedException e1) {
					throw e;
				}
			}
		}
	}

	public void deleteObject(Class cls, Serializable id) throws HibernateException {
		// Loads the entity by id so the session deletes a persistent instance.
		session.delete(loadObject(cls, id));
	}

	public void updateObject(Object o) throws HibernateException {
		session.update(o);
	}

	public void updateObject(Object o, int retry) throws HibernateException {
		int c = 0;
		while (true) {
			try {
				updateObject(o);
				break;
			}
			catch (HibernateException e) {
				if (c++ >= retry)
					throw e;
				try {
					Thread.sleep(1000);
				} 
				catch (InterruptedException e1) {
					throw e;
				}
			}
		}
	}

	public void saveObject(Object o) throws HibernateException {
		session.save(o);
	}

	public void saveObject(Object o, int retry) throws HibernateException {
		int c = 0;
		while (true) {
			try {
				saveObject(o);
				break;
			}
			catch (HibernateException e) {			
				if (c++ >= retry)
					throw e;
				try {
					Thread.sleep(1000);
				} 
				catch (InterruptedException e1) {
					throw e;
				}
			}
		}
	}

	public Object loadObject(Class cls, Serializable id) throws HibernateException {
		return session.load(cls, id);
	}

	public Object getObject(Class cls, Serializable id) throws HibernateException {
		// Unlike load, Hibernate's get returns null when no row has the id.
		return session.get(cls, id);
	}

	public Object selectObject(String hql, Object param) throws HibernateException {
		List l = hqlQuery(hql, param);
		if (l == null || l.isEmpty())
			return null;
		return l.get(0);
	}

	public List hqlQuery(String hql) throws HibernateException {
		// Unpaged queries are capped at 1000 rows.
		return query(hql, null, 1000, null);
	}

	public List hqlQuery(String hql, Object param) throws HibernateException {
		return query(hql, param, 1000, null);
	}

	public List hqlQuery(String hql, PagingInfo pagingInfo) throws HibernateException {
		return query(hql, null, 0, pagingInfo);
	}

	public List hqlQuery(String hql, Object param, int maxResults) throws HibernateException {
		return query(hql, param, maxResults, null);
	}

	public List hqlQuery(String hql, Object param, PagingInfo pagingInfo) throws HibernateException {
		return query(hql, param, 0, pagingInfo);
	}
	
	public int hqlQueryInt(String hql, Object param) throws HibernateException {		
		// Reads only the first row. An Integer is returned as is; anything else is treated as a
		// Long and narrowed to int.
		List l = query(hql, param, 1, null);
		if (l == null || l.size() == 0)
			return 0;
		Object r = l.get(0);
		if (r == null)
			return 0;
		if (r instanceof Integer)
			return (Integer)r;
		else
			return (int)((Long)r).longValue();
	}

	private List query(String hql, Object param, int maxResults, PagingInfo pagingInfo) throws HibernateException {		
		int c = 0;		
		if (pagingInfo != null) {
			// derive a count query from the part between "from" and the last "order by"
			String hql2 = hql.toLowerCase();
			int fromIndex = hql2.indexOf("from");
			int orderByIndex = hql2.lastIndexOf("order by");
			if (orderByIndex ==-1)
				orderByIndex = hql2.length();
			// For "select i from Item i where i.x = ? order by i.y" this gives "select count(*)
			// from Item i where i.x = ? ", which runs with the same parameters.
			hql2 = "select count(*) "+hql.substring(fromIndex,orderByIndex);			
			c = hqlQueryInt(hql2, param);			
			pagingInfo.setTotal(c);
		}
		
		System.out.println("count: "+c);
		Query query = session.createQuery(hql);
		if (pagingInfo != null) {
			// getPageStart runs after setTotal, so it sees the new total and can pull an
			// out-of-range page back to the last page.
			query = query.setFirstResult(pagingInfo.getPageStart());
			query.setMaxResults(pagingInfo.getPageSize());
		}
		// A positive maxResults replaces the page-size limit; the paged overloads pass 0 to keep
		// it.
		if (maxResults > 0)
			query.setMaxResults(maxResults);
		
		if (param != null) {
			// A Map binds each named parameter of the query by name. An Object[] binds positions
			// 0..n-1 in order. Any other object binds position 0.
			if (param instanceof Map) {
				String names[] = query.getNamedParameters();
				for (int i = 0; i < names.length; i++) {
					query.setParameter(names[i], ((Map)param).get(names[i]));
				}
			}
			else if (param instanceof Object[]) {
				for (int i = 0; i < ((Object [])param).length; i++) {
					query.setParameter(i, (((Object [])param))[i]);
				}
			}
			else {
				query.setParameter(0, param);
			}
		}		
		List list = query.list();
		
		// With 120 rows, page size 50 and page 2, the list gets 50 leading nulls, the fetched rows
		// (up to 50), then 120 - 50 - 50 = 20 trailing nulls, 120 entries in all. A zero count
		// returns the raw list.
		if (pagingInfo != null && c > 0) {
			// pad with nulls so the current page sits at its position in a list of the full size
			List l = new ArrayList();
			int pageSize = pagingInfo.getPageSize();
			int page = pagingInfo.getPageNumber();
			int listSize = 0;
			for (int i = 0; i < pageSize*(page-1); i++)
				l.add(null);
			if (list != null && !list.isEmpty()) {
				listSize = list.size();
				for (int i = 0; i < list.size(); i++) {
					l.add(list.get(i));
				}
			}
			int total = c - pageSize*(page-1) - listSize;
			for (int i = 0; i < total; i++)
				l.add(null);
			return l;
		}
		else {
			return list;
		}
	}

	public Session getSession() {
		return session;
	}

	public void setSession(Session session) {
		this.session = session;
	}
}
