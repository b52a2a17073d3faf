/*
 * Decodes a friend-list reply: parseBody merges the payload into a UInt32ListMessage and appends
 * its values to friends. getFriends returns that same list object, and a second parse adds to the
 * earlier entries.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.UInt32ListMessage;

import java.util.ArrayList;
import java.util.List;

public final class FriendListResponse extends Response {
	private List<Long> friends = new ArrayList<Long>();

	public List<Long> getFriends() {
		return friends;
	}

	@Override
	public void parseBody(byte[] payload) {
		UInt32ListMessage r = new UInt32ListMessage();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		friends.addAll(r.getValues());
	}
}
