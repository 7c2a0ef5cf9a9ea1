package com.calsanor.iosseven.theme.datamodel;

import java.util.TreeMap;

/**
 * One page of the grid, its rows keyed by their number.
 */
public class Page {

	private int number;
	private TreeMap<Integer, Row> rows = new TreeMap<Integer, Row>();

	public Page(int number) {
		this.number = number;
	}

	public void addRow(int number, Row row) {
		rows.put(number, row);
	}

	public Row getRow(int number) {
		return rows.get(number);
	}
}
