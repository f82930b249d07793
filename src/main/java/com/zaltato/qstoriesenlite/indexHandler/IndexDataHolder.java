package com.zaltato.qstoriesenlite.indexHandler;

import java.util.ArrayList;

/**
 * What IndexHandler reads from the stories index: one id, brief, thumb, xml array per story.
 */
public class IndexDataHolder {

	private ArrayList<String[]> list;

	public ArrayList<String[]> getList() {
		// Null until setList is called; the same list is returned, not a copy.
		return list;
	}

	public void setList(ArrayList<String[]> list) {
		this.list = list;
	}
}
