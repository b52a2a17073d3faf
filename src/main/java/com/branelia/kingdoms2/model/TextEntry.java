/*
 * Mutable holder of an integer code plus title and description strings; both strings are null
 * until set.
 */
package com.branelia.kingdoms2.model;

public final class TextEntry {
	private String description;
	private int code;
	private String title;

	public final int getCode() {
		return code;
	}

	public final void setTitle(String title) {
      this.title = title;
	}

	public final void setCode(int i) {
      code = i;
	}

	public final String getTitle() {
		return title;
	}

	public final void setDescription(String description) {
      this.description = description;
	}

	public final String getDescription() {
		return description;
	}
}
