/*
 * Decodes a hero-evolve reply from a ResultPair: the item part becomes a RewardBundle and the
 * player part a Hero.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ResultPair;

public final class HeroEvolveResponse extends Response {
	private RewardBundle player;
	private Hero hero;

	public RewardBundle getPlayer() {
		return player;
	}

	@Override
	public void parseBody(byte[] payload) throws GameException {
		ResultPair r = new ResultPair();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		player = RewardBundle.parse(r.getItem());
		hero = Hero.fromProto(r.getPlayer());
		// Only a non-null hero is added to GameState.armies, so a reply without a usable hero
		// leaves the shared army data unchanged.
		if (hero != null)
			GameState.armies.addHero(hero);
	}

	public Hero getHero() {
		return hero;
	}
}
