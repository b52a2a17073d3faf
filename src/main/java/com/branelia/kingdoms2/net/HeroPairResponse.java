/*
 * Decodes a TargetDetail reply into one hero built from the target and a reward bundle from the
 * detail. Unlike the hero list reply, it does not add the hero to GameState.armies.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.TargetDetail;

public final class HeroPairResponse extends Response {
	private Hero hero;
	private RewardBundle result;

	public final Hero getHero() {
		return hero;
	}

	@Override
	protected final void parseBody(final byte[] stream_) throws GameException {
		final TargetDetail msg = new TargetDetail();
		ProtobufIOUtil.mergeFrom(stream_, msg, msg);
		hero = Hero.fromProto(msg.getTarget());
		result = RewardBundle.parse(msg.getDetail());
	}

	public final RewardBundle getResult() {
		return result;
	}

}
