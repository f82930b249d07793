package com.zaltato.qstoriesenlite.storyHandler;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

/**
 * Parses a story's index.xml with StoryHandler.
 */
public class StoryParser {

	private InputStream is;

	/**
	 * readXML takes over the stream and always closes it, so each parser reads once.
	 */
	public StoryParser(InputStream is){
		this.is = is;
	}

	/** The slides in document order, each as page, txt, audio, img. */
	public ArrayList<String[]> readXML() throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// StoryHandler matches localName, which the parser fills only when namespace aware.
		factory.setNamespaceAware(true);
		StoryHandler handler = new StoryHandler();
		try {
			factory.newSAXParser().parse(is, handler);
		} finally {
			// Closed even when parsing throws, so a broken index.xml leaves no stream open.
			is.close();
		}
		return handler.getData().getList();
	}
}
