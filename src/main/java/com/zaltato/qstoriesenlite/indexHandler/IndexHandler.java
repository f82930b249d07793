/*
 * Collects an index document's SAX events into a list of four-slot string arrays, one per story
 * element, and returns them through an IndexDataHolder. A story start tag opens a fresh array
 * holding its id. The brief, thumb and xml end tags fill slots 1 to 3 from text gathered since the
 * latest start tag, and the array is appended when the story closes.
 */
package com.zaltato.qstoriesenlite.indexHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class IndexHandler extends DefaultHandler  {

	
	
	private boolean _inStories;
	private boolean _inStory;
	private boolean _inBrief;
	private boolean _inThumb;
	private boolean _inXML;
	/**
	 * Created anew by startDocument, so it is null until a parse begins and each parse starts
	 * empty.
	 */
	ArrayList<String[]> dataHolders;
	/**
	 * Slots of the current story: 0 id, 1 brief, 2 thumb, 3 xml. A slot stays null if its element
	 * never appears.
	 */
	String[] details;
	private String textBtwn;
	
	IndexDataHolder _dataHolder = new IndexDataHolder();
	
	
	public IndexHandler(){
		
	}
	

	@Override
	public void startDocument() throws SAXException {
		dataHolders = new ArrayList<String[]>();
	}
	
	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName, 
							String qName, Attributes atts) throws SAXException {
		// Cleared at every start tag, so only text after the innermost open tag reaches a slot.
		textBtwn = "";
		if(localName.equalsIgnoreCase("stories")){
			_inStories = true;
		}
		else if(localName.equalsIgnoreCase("story")){
			_inStory = true;
			details = new String[4];
			details[0] = atts.getValue("id");
		}
		else if(localName.equalsIgnoreCase("brief")){
			_inBrief = true;
		}
		else if(localName.equalsIgnoreCase("thumb")){
			_inThumb = true;
		}
		else if(localName.equalsIgnoreCase("xml")){
			_inXML = true;
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, 
	        				String qName) throws SAXException {
		if(localName.equalsIgnoreCase("stories")){
			_inStories = false;
		}
		else if(localName.equalsIgnoreCase("story")){
			_inStory = false;
			dataHolders.add(details);
		}
		else if(localName.equalsIgnoreCase("brief")){
			_inBrief = false;
			details[1] = textBtwn.trim();
		}
		else if(localName.equalsIgnoreCase("thumb")){
			_inThumb = false;
			details[2] = textBtwn.trim();
		}
		else if(localName.equalsIgnoreCase("xml")){
			_inXML = false;
			details[3] = textBtwn.trim();
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// Text may arrive in several chunks, so it is gathered from the start tag and trimmed at the
		// end tag.
		textBtwn += new String(ch, start, length);
	}
	
	public IndexDataHolder getData(){
		// Returns the same holder instance each time, so call after parsing.
		_dataHolder.setList(dataHolders);
		return _dataHolder;
	}
	
}
