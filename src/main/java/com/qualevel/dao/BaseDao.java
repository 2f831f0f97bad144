/*
 * Declares the persistence operations used against a Hibernate session: save, update and delete
 * with optional retry counts, lookups by class and id, and HQL queries returning a list, the first
 * row, an int, or one page of rows. Every method may throw HibernateException.
 */
package com.qualevel.dao;

import java.io.Serializable;
import java.util.List;

import net.sf.hibernate.HibernateException;

public interface BaseDao {
	
	public void deleteObject(Object o) throws HibernateException;
	public void deleteObject(Object o, int retry) throws HibernateException;
	public void deleteObject(Class cls, Serializable id) throws HibernateException;
	public void updateObject(Object o) throws HibernateException;
	public void updateObject(Object o, int retry) throws HibernateException;
	public void saveObject(Object o) throws HibernateException;
	public void saveObject(Object o, int retry) throws HibernateException;
    public Object loadObject(Class cls, Serializable id) throws HibernateException;
    public Object getObject(Class cls, Serializable id) throws HibernateException;
    /**
     * BaseDaoImpl returns the first row, or null when nothing matches.
     */
    public Object selectObject(String hql, Object param) throws HibernateException;
    public List hqlQuery(String hql) throws HibernateException;
    public List hqlQuery(String hql, Object param) throws HibernateException;
    public List hqlQuery(String hql, Object param, PagingInfo pagingInfo) throws HibernateException;
    public int hqlQueryInt(String hql, Object param) throws HibernateException;
}
