package com.zaltato.qstoriesenlite.storyHandler;

import java.util.ArrayList;

/**
 * What StoryHandler reads from a story's index.xml: one page, txt, audio, img array per slide.
 */
public class StoryDataHolder {

	private ArrayList<String[]> list;
	private int storyId;
	private int slidesCount;
	private int page;

	public ArrayList<String[]> getList() {
		// Null until setList is called; the caller gets this very list, not a copy.
		return list;
	}

	public void setList(ArrayList<String[]> list) {
		this.list = list;
	}

	public void setStoryId(int storyId) {
		this.storyId = storyId;
	}

	public void setSlidesCount(int slidesCount) {
		this.slidesCount = slidesCount;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
