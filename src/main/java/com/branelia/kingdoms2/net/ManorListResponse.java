/*
 * Decodes a RecordListHolder body into the list of records that Garrison.fromDataList builds.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Garrison;
import com.branelia.kingdoms2.proto.RecordListHolder;

import java.util.ArrayList;
import java.util.List;

public final class ManorListResponse extends Response {
	private List manors;

	public ManorListResponse() {
		super();
	}

	public List getManors() {
		// Before parseBody, or if fromDataList returned null, each call returns a new empty list,
		// so changes made to it are not kept.
		return (this.manors == null) ? new ArrayList() : this.manors;
	}

	@Override
	protected void parseBody(final byte[] body) throws GameException {
		final RecordListHolder msg = new RecordListHolder();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		this.manors = Garrison.fromDataList(msg.getRecords());
	}
}
