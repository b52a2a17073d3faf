/*
 * Decodes a troop info reply by merging the bytes into a CompositeInfoPayload and keeping its info
 * and stats parts as they come, exposed through two getters.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.proto.CompositeInfoPayload;
import com.branelia.kingdoms2.proto.DetailResponse;
import com.branelia.kingdoms2.proto.Info;

/**
 * Holds the troop info and the troop stats of the reply.
 */
public final class TroopInfoResponse extends Response {
	/**
	 * Both stay null until readBody has run.
	 */
	private Info troopInfo;
	private DetailResponse troopStats;

	public Info getTroopInfo() {
		return troopInfo;
	}

	public DetailResponse getTroopStats() {
		return troopStats;
	}

	@Override
	protected void parseBody(byte[] body) {
		CompositeInfoPayload msg = new CompositeInfoPayload();
		ProtobufIOUtil.mergeFrom(body, msg, msg);
		troopInfo = msg.getInfo();
		troopStats = msg.getStats();
	}
}
