/*
 * Mapped entity for the DAO tests; its id stays null until a save assigns one, which
 * BaseDaoImplTest uses to make an update fail.
 */
package com.qualevel.dao;

/** a mapped entity for the DAO tests (Item.hbm.xml) */
public class Item {
	private Long id;
	private String name;
	private int qty;

	public Item() {
	}

	public Item(String name, int qty) {
		this.name = name;
		this.qty = qty;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}
}
