/*
 * Holds a titled, ordered list of pages and finds pages in it by linear scan, returning the first
 * match or null. Identifier lookups ignore case and compare either a fixed name or a prefixed one.
 * The locale methods first keep only pages that have meta data for that locale, in list order.
 */
package com.allevo.fivecms.models;

import java.util.ArrayList;
import java.util.List;

public class Collection {
	public static final String ID_18_STORIES = "18-Stories-Main";
	public static final String ID_MAGATH_CHECK = "Magath-Check";

	private String id = "";
	private String title = "";

	private List<Page> pages = new ArrayList<>();

	public Collection(String id, String title) {
		this.id = id;
		this.title = title;
	}

	/**
	 * Copies the id and title and adds the same Page objects from firstIndex inclusive to
	 * lastIndex exclusive, so (1, 3) takes pages 1 and 2. An index outside the list throws from
	 * List.get.
	 */
	public Collection getSubCollection(int firstIndex, int lastIndex) {
		Collection coll = new Collection(id, title);
		for(int i = firstIndex; i < lastIndex; i++)
			coll.addPage(pages.get(i));
		return coll;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Unlike the other lookups, this one skips pages whose identifier is null.
	 */
	public Page getImprint() {
		for (Page page : pages) {
			if (page.getIdentifier() != null && page.getIdentifier().equals("Imprint")) {
				return page;
			}
		}
		return null;
	}
	
	public Page getPageWithId(String id) {
		for (Page page : pages) {
			if (page.getId().equalsIgnoreCase(id)) {
				return page;
			}
		}
		return null;
	}

	public Page getPageWithIdentifier(String identifier){
		for(Page page: pages){
			if(page.getIdentifier().equalsIgnoreCase(identifier)) return page;
		}
		return null;
	}

	public Page getPageWithJerseys(String identifier){
		for(Page page: pages){
			// The identifier is prefixed first, so "home" matches a page named "jerseys_home".
			if(page.getIdentifier().equalsIgnoreCase("jerseys_"+identifier)) return page;
		}
		return null;
	}

	public Page getPage18Stories(){
		for(Page page: pages){
			if(page.getIdentifier().equalsIgnoreCase(ID_18_STORIES)) return page;
		}
		return null;
	}

	public Page getPageMagathCheck(){
		for(Page page: pages){
			if(page.getIdentifier().equalsIgnoreCase(ID_MAGATH_CHECK)) return page;
		}
		return null;
	}

	public void addPage(Page page) {
		pages.add(page);
	}

	/**
	 * Returns a new list, so callers may change it without touching this collection.
	 */
	public List<Page> getPagesWithMeta(String inLocale) {
		final List<Page> validPages = new ArrayList<>();
		for (Page page : pages) {
			if (page.hasMetaWithLocale(inLocale))
				validPages.add(page);
		}
		return validPages;
	}

	/**
	 * Returns the live list, so changes to it change this collection.
	 */
	public List<Page> getPages() {
		return pages;
	}

	/**
	 * Uses the same filter as getThumbnailUrls, so both lists line up index for index.
	 */
	public List<String> getPageTitles(String in_locale) {
		List<String> titles = new ArrayList<>();
		for(Page page : getPagesWithMeta(in_locale))
			titles.add(page.getTitle(in_locale));
		return titles;
	}

	public List<String> getThumbnailUrls(String in_locale) {
		List<String> thumbnails = new ArrayList<>();
		for(Page page : getPagesWithMeta(in_locale))
			thumbnails.add(page.getThumbnailUrl(in_locale));
		return thumbnails;
	}

}
