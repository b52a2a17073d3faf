/*
 * Collects the ids from an IdList reply into a list created at construction; each parseBody call
 * appends, so parsing twice keeps both sets of ids.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.IdList;

import java.util.ArrayList;
import java.util.List;

public final class FiefListResponse extends Response {
	private List fiefs;

	public FiefListResponse() {
		fiefs = new ArrayList();
	}

	public final List getFiefs() {
		return fiefs;
	}

	@Override
	public final void parseBody(final byte[] stream_) {
		final IdList list = new IdList();
		ProtobufIOUtil.mergeFrom(stream_, list, list);
		fiefs.addAll(list.getIds());
	}
}
