/*
 * Decodes a hero-update reply by merging the payload into a PlayerRef and turning its player part
 * into the Hero that getHero returns; shared game state is left untouched.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.proto.PlayerRef;

public final class HeroUpdateResponse extends Response {
	private Hero hero;

	public Hero getHero() {
		return hero;
	}

	@Override
	protected void parseBody(byte[] payload) throws GameException {
		PlayerRef r = new PlayerRef();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		hero = Hero.fromProto(r.getPlayer());
	}
}
