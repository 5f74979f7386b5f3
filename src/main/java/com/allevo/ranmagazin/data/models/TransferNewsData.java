package com.allevo.ranmagazin.data.models;

import java.util.List;

/**
 * Wrapper around a list of TransferNews in a field named contents, with a getter and a setter.
 */
public class TransferNewsData {

	private List<TransferNews> contents;

	public List<TransferNews> getContents() {
		return contents;
	}

	public void setContents(List<TransferNews> contents) {
		this.contents = contents;
	}
}
