/*
 * Decodes a detail reply and has FiefDataUtil copy its fief info block into a fresh ChangeBundle,
 * which getDetail returns. Each parse replaces the previous bundle.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.ChangeBundle;
import com.branelia.kingdoms2.proto.FiefInfoSource;
import com.branelia.kingdoms2.proto.DetailWrapper;

public final class UserDetailResponse extends Response {

	private ChangeBundle detail;

	public final ChangeBundle getDetail() {
		return detail;
	}

	@Override
	public final void parseBody(byte[] data) throws GameException {
		DetailWrapper r = new DetailWrapper();
		ProtobufIOUtil.mergeFrom(data, r, r);
		FiefInfoSource value = r.getDetail();
		detail = new ChangeBundle();
		FiefDataUtil.fillFiefInfo(value, detail);
	}
}
