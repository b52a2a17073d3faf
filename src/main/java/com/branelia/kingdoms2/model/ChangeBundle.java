package com.branelia.kingdoms2.model;

import com.branelia.kingdoms2.proto.AnchorListMessage;
import com.branelia.kingdoms2.proto.ItemListMessage3;

import java.util.List;

/**
 * Plain public fields with no checks; any of them may be null.
 */
public final class ChangeBundle {
	public int id;
	public int version;
	public int total;
	public ListChange pending;
	public ListChange header;
	public ListChange tail;
	public ListChange lastChange;
	public ListChange[] entries;
	public ListChange[] extraEntries;
	public ListChange[] removals;
	public ListChange[] updates;
	public ListChange[] additions;
	public ListChange[] pendingList;
	public ListChange[] tailList;
	public ListChange[] pendingAdds;
	public ItemListMessage3 sourceEntry;
	public ItemListMessage3 targetEntry;
	public AnchorListMessage config;
	/**
	 * Hero gains (UnitGroup: id, point, exp, level) to add to the heroes; no sync message carries
	 * them, so it stays null unless a battle result fills it.
	 */
	public List heroes;
}
