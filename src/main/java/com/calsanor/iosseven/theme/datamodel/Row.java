package com.calsanor.iosseven.theme.datamodel;

/**
 * One row of a page: four places, counted from 1.
 */
public class Row {

	private int number;
	private Icon[] icons = new Icon[5];

	public Row(int number) {
		this.number = number;
	}

	public Icon getIcon(int index) {
		return icons[index];
	}

	public void setIcon(int index, Icon icon) {
		icons[index] = icon;
	}
}
