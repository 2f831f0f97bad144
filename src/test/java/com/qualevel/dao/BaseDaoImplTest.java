/*
 * Runs BaseDaoImpl against an in-memory HSQLDB database through Hibernate, with the table created
 * from the Item mapping when the factory is built. Before each test, a new session empties the
 * Item table, commits, and is handed to the DAO; the session is closed afterwards. fresh() commits
 * and then reads through a second session, so assertions see what reached the database and not the
 * first session's cache. Checks run through the paged query, whose list holds every row position
 * and fills only the requested page.
 */
package com.qualevel.dao;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.sf.hibernate.HibernateException;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.cfg.Configuration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class BaseDaoImplTest {

	/**
	 * Built once for the class; hbm2ddl "create" makes the schema at that point.
	 */
	static SessionFactory factory;
	Session session;
	BaseDaoImpl dao = new BaseDaoImpl();

	@BeforeClass
	public static void buildFactory() throws Exception {
		Properties p = new Properties();
		p.setProperty("hibernate.dialect", "net.sf.hibernate.dialect.HSQLDialect");
		p.setProperty("hibernate.connection.driver_class", "org.hsqldb.jdbcDriver");
		p.setProperty("hibernate.connection.url", "jdbc:hsqldb:mem:dao");
		p.setProperty("hibernate.connection.username", "sa");
		p.setProperty("hibernate.connection.password", "");
		p.setProperty("hibernate.hbm2ddl.auto", "create");
		p.setProperty("hibernate.cache.provider_class", "net.sf.hibernate.cache.HashtableCacheProvider");
		factory = new Configuration().setProperties(p).addClass(Item.class).buildSessionFactory();
	}

	@Before
	public void openSession() throws Exception {
		session = factory.openSession();
		// Clears rows left by an earlier test, committing on the JDBC connection so the test
		// starts from an empty table.
		session.delete("from Item");
		session.flush();
		session.connection().commit();
		dao.setSession(session);
	}

	@After
	public void closeSession() throws Exception {
		session.close();
	}

	/** the rows as another session sees them, once this one commits */
	List fresh(String hql) throws Exception {
		// flush turns pending saves and updates into SQL, and the commit makes them visible to the
		// second session's connection.
		session.flush();
		session.connection().commit();
		Session s = factory.openSession();
		try {
			return s.find(hql);
		} finally {
			s.close();
		}
	}

	@Test
	public void savesGetsLoadsUpdatesAndDeletes() throws Exception {
		Item a = new Item("apple", 3);
		Item b = new Item("pear", 5);
		dao.saveObject(a);
		dao.saveObject(b, 1);
		assertEquals(2, fresh("from Item").size());
		// assertSame holds because the session returns the instance it already tracks.
		assertSame(a, dao.getObject(Item.class, a.getId()));
		assertSame(b, dao.loadObject(Item.class, b.getId()));
		// No row has id -1, so getObject returns null.
		assertNull(dao.getObject(Item.class, new Long(-1)));

		a.setName("plum");
		dao.updateObject(a);
		dao.updateObject(b, 1);
		// qty 3 identifies a, so reading its name back in another session proves the update was
		// written.
		assertEquals("plum", fresh("select i.name from Item i where i.qty = 3").get(0));

		dao.deleteObject(a);
		dao.deleteObject(Item.class, b.getId());
		assertEquals(0, fresh("from Item").size());
	}

	@Test
	public void retryGivesUpWithTheHibernateException() {
		try {
			// An Item never saved has a null id, so the update fails, and the HibernateException
			// naming the null identifier reaches the caller.
			dao.updateObject(new Item("no id", 1), 0);
			fail();
		} catch (HibernateException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("null identifier") >= 0);
		}
	}

	@Test
	public void queriesWithNoneOneSeveralAndNamedParameters() throws Exception {
		for (int i = 1; i <= 5; i++)
			dao.saveObject(new Item("n" + i, i));
		// Flushed so the HQL queries below run against rows already written.
		session.flush();
		assertEquals(5, dao.hqlQuery("from Item").size());
		assertEquals(4, ((Item) dao.hqlQuery("from Item i where i.name = ?", "n4").get(0)).getQty());
		// qty 2, 3 and 4 satisfy >= 2 and < 5, so 3 rows.
		assertEquals(3, dao.hqlQuery("from Item i where i.qty >= ? and i.qty < ?",
				new Object[] { new Integer(2), new Integer(5) }).size());
		Map named = new HashMap();
		named.put("lo", new Integer(4));
		named.put("name", "n1");
		// qty 4 and 5 match :lo, and n1 matches :name, so 3 rows.
		assertEquals(3, dao.hqlQuery("from Item i where i.qty >= :lo or i.name = :name", named).size());

		assertEquals("n2", ((Item) dao.selectObject("from Item i where i.qty = ?", new Integer(2))).getName());
		assertNull(dao.selectObject("from Item i where i.qty = ?", new Integer(9)));
		assertEquals(2, dao.hqlQueryInt("select count(*) from Item i where i.qty > ?", new Integer(3)));
		// max over no rows is SQL NULL, which hqlQueryInt reports as 0.
		assertEquals(0, dao.hqlQueryInt("select max(i.qty) from Item i where i.qty > ?", new Integer(9)));
	}

	@Test
	public void pagedQueryPadsThePageToItsPlace() throws Exception {
		for (int i = 1; i <= 25; i++)
			dao.saveObject(new Item("n" + i, i));
		session.flush();
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/items");
		// "2,10,1" asks for page 2 at 10 rows per page.
		request.addParameter("items_p", "2,10,1");
		PagingInfo pi = PagingInfo.getInstance("items", request);
		// In descending order, page 2 holds qty 15 down to 6 at indexes 10 to 19. The list is
		// sized to the full total of 25, with null at positions outside the page.
		List l = dao.hqlQuery("from Item i where i.qty > ? order by i.qty desc", new Integer(0), pi);
		assertEquals(25, pi.getTotal());
		assertEquals(3, pi.getPageCount());
		assertEquals(25, l.size());
		assertNull(l.get(9));
		assertEquals(15, ((Item) l.get(10)).getQty());
		assertEquals(6, ((Item) l.get(19)).getQty());
		assertNull(l.get(20));

		// Page 7 is past the 3 pages of 25 rows, so the query brings it back to 3, whose indexes
		// 20 to 24 hold qty 21 to 25 in ascending order.
		pi.setPageNumber(7);
		l = dao.hqlQuery("from Item i order by i.qty", null, pi);
		assertEquals(3, pi.getPageNumber());
		assertEquals(25, l.size());
		assertNull(l.get(19));
		assertEquals(21, ((Item) l.get(20)).getQty());
	}
}
