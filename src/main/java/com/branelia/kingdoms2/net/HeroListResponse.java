/*
 * Decodes a list reply into heroes, adding each one to the shared army state as it is built, then
 * parses the reward detail into result.
 */
package com.branelia.kingdoms2.net;

import com.dyuproject.protostuff.ProtobufIOUtil;
import com.branelia.kingdoms2.cache.GameState;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.model.Hero;
import com.branelia.kingdoms2.model.RewardBundle;
import com.branelia.kingdoms2.proto.DetailResponse;
import com.branelia.kingdoms2.proto.ItemList4;

import java.util.ArrayList;
import java.util.List;

public final class HeroListResponse extends Response {
	private RewardBundle result;
	private List heroes;

	public final RewardBundle getResult() {
		return result;
	}

	@Override
	protected final void parseBody(final byte[] stream_) throws GameException {
		final ItemList4 list = new ItemList4();
		ProtobufIOUtil.mergeFrom(stream_, list, list);
		heroes = new ArrayList();
		// With no items the loop is skipped and heroes is an empty list; it is null only until
		// parseBody runs.
		if (list.getItemCount() > 0) {
			for (final DetailResponse item : (List<DetailResponse>) list.getItems()) {
				final Hero hero = Hero.fromProto(item);
				// The heroes reach GameState.armies before RewardBundle.parse runs, so they stay
				// registered even if that parse throws.
				GameState.armies.addHero(hero);
				heroes.add(hero);
			}
		}
		result = RewardBundle.parse(list.getInfo());
	}

	public final List getHeroes() {
		return heroes;
	}

}
