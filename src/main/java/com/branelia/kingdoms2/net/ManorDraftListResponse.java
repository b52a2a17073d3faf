/*
 * Decodes a list reply and copies its items into drafts. Each parse replaces the list with a fresh
 * one, so a second parse drops the items of the first.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.ItemListMessage5;

import java.util.ArrayList;
import java.util.List;

public final class ManorDraftListResponse extends Response {
	private List drafts;

	public ManorDraftListResponse() {
		drafts = new ArrayList();
	}

	public final List getDrafts() {
		return drafts;
	}

	@Override
	protected final void parseBody(final byte[] stream_) {
		final ItemListMessage5 msg = new ItemListMessage5();
		ProtobufIOUtil.mergeFrom(stream_, msg, msg);
		drafts = new ArrayList();
		drafts.addAll(msg.getItems());
	}
}
