/*
 * Decodes a hero-detail reply by merging the payload into an ItemPlayerPair; its item becomes a
 * RewardBundle and its player part a Hero. Unlike the evolve and hero replies, the parsed hero is
 * not added to GameState.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.ItemPlayerPair;

public final class HeroDetailResponse extends Response {
	private RewardBundle player;
	private Hero hero;

	public RewardBundle getPlayer() {
		return player;
	}

	@Override
	protected void parseBody(byte[] payload) throws GameException {
		ItemPlayerPair r = new ItemPlayerPair();
		ProtobufIOUtil.mergeFrom(payload, r, r);
		player = RewardBundle.parse(r.getItem());
		hero = Hero.fromProto(r.getPlayer());
	}

	public Hero getHero() {
		return hero;
	}
}
