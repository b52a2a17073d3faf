/*
 * Resolves each tile id of its TileTextLoader to address text in the background. It then fills the
 * loader's template by replacing "<tile>" markers in order and sets the result as the view's text,
 * provided the view's tag still equals the loader's stamp.
 */
package com.branelia.kingdoms2.background;

import android.location.Address;

import com.branelia.kingdoms2.cache.CacheManager;
import com.branelia.kingdoms2.exception.GameException;
import com.branelia.kingdoms2.helper.ViewUtils;
import com.branelia.kingdoms2.invoker.BaseInvoker;

final class TileTextTask extends BaseInvoker {
	final TileTextLoader owner;
	String[] tiles;

	public TileTextTask(TileTextLoader a) {
		super();
		this.owner = a;
		// The array is sized to the id count at construction, so tileIds must not change length
		// before execute runs.
		tiles = new String[a.tileIds.length];
	}

	@Override
	protected final void execute() {
		Address a;
		for (int i = 0; i < owner.tileIds.length; i++) {
			a = CacheManager.configCache.loadAddress(owner.tileIds[i]);
			tiles[i] = AddressLoader.formatAddress(a, (byte) 2);
		}
	}

	@Override
	protected final void onFailure(GameException e) {
	}

	@Override
	protected final void onSuccess() {
		if ((Long) owner.view.getTag() == owner.stamp) {
			StringBuilder builder = new StringBuilder(owner.template);
			// Replace each "<tile>" placeholder in turn with the resolved address text
			for (int i = 0; i < owner.tileIds.length; i++) {
				TileTextLoader loader = owner;
				String tile = tiles[i];
				int index = builder.indexOf("<tile>");
				if (index != -1) {
					// Six is the length of "<tile>". For example, the template "From <tile> to
					// <tile>" with tiles A and B yields "From A to B"; surplus tiles are dropped,
					// and surplus markers stay in the text.
					builder.delete(index, index + 6);
					builder.insert(index, tile);
				}
			}
			ViewUtils.setPlainHtmlText(owner.view, builder.toString());
		}
	}

	@Override
	protected final String getLoadingMessage() {
		return null;
	}

	@Override
	protected final void showLoading() {
	}

	@Override
	protected final void hideLoading() {
	}

	@Override
	protected final String getFailMessage() {
		return null;
	}
}
