/*
 * Holds every campaign chapter in a TreeMap keyed by chapter id, built once from the loaded act
 * and stage tables. Lookups and per-type lists read that map, while put and update apply server
 * progress to the stages inside a chapter. Every reader and writer locks on the cache, so a list
 * from getByType reflects one moment, though the chapters in it stay live and change with later
 * updates.
 */
package com.branelia.kingdoms2.cache;

import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.CampaignChapter;
import com.branelia.kingdoms2.model.CampaignStage;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.proto.EntryInfo;
import com.branelia.kingdoms2.proto.ItemListMessage3;
import com.branelia.kingdoms2.proto.OriginBoundsHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

/**
 * The campaign chapters, in ascending chapter id, each holding its stages and the player's
 * progress on them.
 */
public final class BuildingCache {
	private TreeMap chapters = new TreeMap();

	/**
	 * Builds every chapter of the act table from the stage table, so both must be loaded first.
	 */
	public BuildingCache() throws GameException {
		// One stage object is made per stage id, and the same full list goes to every chapter.
		ArrayList stages = new ArrayList();
		Object[] stageIds = CacheManager.campaignLoader.getKeys();
		for (int i = 0; i < stageIds.length; i++) {
			stages.add(new CampaignStage(((Integer) stageIds[i]).intValue()));
		}
		Object[] chapterIds = CacheManager.actTable.getKeys();
		for (int i = 0; i < chapterIds.length; i++) {
			// The Integer keys of the act table become TreeMap keys, which gives getByType its
			// ascending order.
			chapters.put(chapterIds[i], new CampaignChapter(((Integer) chapterIds[i]).intValue(), stages));
		}
	}

	/**
	 * Null for an unknown chapter id.
	 */
	public final synchronized CampaignChapter getChapter(int chapterId) {
		return (CampaignChapter) chapters.get(Integer.valueOf(chapterId));
	}

	/**
	 * The chapters of one act type, in ascending chapter id.
	 */
	public final synchronized List getByType(int type) {
		List list = new ArrayList();
		for (Iterator it = chapters.values().iterator(); it.hasNext();) {
			CampaignChapter chapter = (CampaignChapter) it.next();
			// A linear scan over all chapters; an unknown type gives an empty list.
			if (chapter.getConfig().getType() == type) {
				list.add(chapter);
			}
		}
		return list;
	}

	/**
	 * Sets the progress the server sent for one stage of a chapter, the stage being the progress's
	 * count, as in a chapter update; an unknown chapter or stage, or no progress, is ignored.
	 */
	public final synchronized void put(int chapterId, EntryInfo progress) {
		CampaignChapter chapter = getChapter(chapterId);
		if (chapter != null && progress != null) {
			// A progress with count 3 updates stage 3 of the chapter.
			CampaignStage stage = chapter.findStage(progress.getCount().intValue());
			if (stage != null) {
				stage.setProgress(progress);
			}
		}
	}

	/**
	 * Applies the chapter progress of a sync to the chapters it names; the origin's x is the
	 * chapter id, and progress for an unknown chapter is ignored.
	 */
	public final void update(ChangeBundle bundle) {
		// Source is applied before target, each under its own hold of the lock, so a reader can
		// see the first applied without the second.
		apply(bundle.sourceEntry);
		apply(bundle.targetEntry);
	}

	private synchronized void apply(ItemListMessage3 progress) {
		if (progress == null || progress.getItems() == null) {
			return;
		}
		for (Iterator it = progress.getItems().iterator(); it.hasNext();) {
			OriginBoundsHolder holder = (OriginBoundsHolder) it.next();
			CampaignChapter chapter = getChapter(holder.getOrigin().getX().intValue());
			if (chapter != null) {
				chapter.applyUpdate(holder.getBounds());
			}
		}
	}
}
