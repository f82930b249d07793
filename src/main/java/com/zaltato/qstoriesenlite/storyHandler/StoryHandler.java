/*
 * Turns a story document's SAX events into one four-slot array per slide, plus story-level
 * numbers, all kept on a StoryDataHolder. Each start tag resets a shared StringBuilder and sets a
 * flag. The story, slides and slide attributes are parsed as integers into the holder as they
 * appear. The txt, audio and img end tags copy the trimmed buffer into slots 1 to 3, and a slide
 * end tag appends its array to the list. Call getData after parsing.
 */
package com.zaltato.qstoriesenlite.storyHandler;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class StoryHandler extends DefaultHandler {

	private boolean _inStory;
	private boolean _inName;
	private boolean _inAudio;
	private boolean _inSlides;
	private boolean _inSlide;
	private boolean _inTxt;
	private boolean _inImg;
	String[] storyItems;
	ArrayList<String[]> dataHolders;
	
	StringBuilder sb;
	private StoryDataHolder _storyDataHolder = new StoryDataHolder();
	
	/**
	 * Puts the list from the last parse into the holder and returns that same holder instance on
	 * every call.
	 */
	public StoryDataHolder getData(){
		_storyDataHolder.setList(dataHolders);
		return _storyDataHolder;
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
		sb = new StringBuilder();
		if(localName.equalsIgnoreCase("story")){
			_inStory = true;
			// Integer.parseInt throws NumberFormatException if the attribute is absent or not a
			// whole number, which ends the parse.
			_storyDataHolder.setStoryId(Integer.parseInt(atts.getValue("id")));
		}
		else if(localName.equalsIgnoreCase("name")){
			_inName = true;
		}
		else if(localName.equalsIgnoreCase("slides")){
			_inSlides = true;
			_storyDataHolder.setSlidesCount(Integer.parseInt(atts.getValue("count")));
		}
		else if(localName.equalsIgnoreCase("slide")){
			// Slot 0 keeps the page attribute as text; slots 1 to 3 hold txt, audio and img, each
			// null until its end tag.
			storyItems = new String[4];
			storyItems[0] = atts.getValue("page");
			_inSlide = true;
			// Every slide overwrites this value, so after parsing it holds the page of the last
			// slide.
			_storyDataHolder.setPage(Integer.parseInt(atts.getValue("page")));
		}
		else if(localName.equalsIgnoreCase("txt")){
			_inTxt = true;
		}
		else if(localName.equalsIgnoreCase("audio")){
			_inAudio = true;
		}
		else if(localName.equalsIgnoreCase("img")){
			_inImg = true;
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, 
	        				String qName) throws SAXException {
		if(localName.equalsIgnoreCase("story")){
			_inStory = false;
		}
		else if(localName.equalsIgnoreCase("name")){
			_inName = false;
		}
		else if(localName.equalsIgnoreCase("slides")){
			_inSlides = false;
		}
		else if(localName.equalsIgnoreCase("slide")){
			dataHolders.add(storyItems);
			_inSlide = false;
		}
		else if(localName.equalsIgnoreCase("txt")){
			storyItems[1] = sb.toString().trim();
			_inTxt = false;
		}
		else if(localName.equalsIgnoreCase("audio")){
			storyItems[2] = sb.toString().trim();
			_inAudio = false;
		}
		else if(localName.equalsIgnoreCase("img")){
			storyItems[3] = sb.toString().trim();
			_inImg = false;
		}
	}


	@Override
	public void characters(char[] ch, int start, int length) {
		// Slide text and file names may arrive in several chunks, so they are accumulated
		if(sb != null){
			// Text outside these three elements, such as a name or whitespace between tags, is
			// dropped.
			if(_inTxt || _inAudio || _inImg){
				// Appends the raw characters, so inner whitespace between chunks is kept and only
				// the ends are trimmed when the element closes.
				for(int i=start; i<start+length; i++){
					sb.append(ch[i]);
	            }
			}
		}
	}
}
